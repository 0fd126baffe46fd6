package app.remote

import app.model.ComplaintChapter
import app.reactive.ApiSingle

interface CommentService {
    fun getCommentsByBook(bookId: Int, token: String): ApiSingle<*>
    /**
     * Chapter comments are typed as ComplaintChapter, while the book-level call is untyped.
     */
    fun getChapterComments(bookId: Int, chapterId: Int): ApiSingle<ComplaintChapter>
}
