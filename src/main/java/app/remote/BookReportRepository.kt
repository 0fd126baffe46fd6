package app.remote

import app.model.ComplaintChapter
import io.reactivex.Single

interface BookReportRepository {
    fun reportBookContent(bookId: Int, token: String): Single<*>
    /**
     * Comment reports are typed as ComplaintChapter, while the book content report is untyped.
     */
    fun reportComment(bookId: Int, chapterId: Int): Single<ComplaintChapter>
}
