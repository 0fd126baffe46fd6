package app.remote

import app.model.ComplaintChapter
import io.reactivex.Single

interface CommentService {
    fun getCommentsByBook(bookId: Int, token: String): Single<*>
    /**
     * Chapter comments are typed as ComplaintChapter, while the book-level call is untyped.
     */
    fun getChapterComments(bookId: Int, chapterId: Int): Single<ComplaintChapter>
}
