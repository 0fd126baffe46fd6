/*
 * Declares shelf calls for listing, counting, bookmarks, and adding, removing and syncing books.
 * Most return a star-projected j_2; getShelfBook returns q_2 and getShelfSummary returns an
 * ApiSingle of Message.
 */
package app.remote

import app.model.Message
import app.reactive.ApiSingle
import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.internal.operators.single.j_2

interface ShelfService {
    fun getShelfList(): j_2<*, *>
    fun deleteBook(bookId: String): j_2<*, *>
    fun getShelfBook(id: Int): q_2<*, *>
    fun getShelfCount(id: Int): j_2<*, *>
    fun removeBooks(ids: List<*>): j_2<*, *>
    fun getBookmarks(id: Int?): j_2<*, *>
    fun addToShelf(bookId: Int): j_2<*, *>
    fun syncShelf(): j_2<*, *>
    fun getShelfSummary(id: Int): ApiSingle<Message>
}
