package app.database.dao

import app.book.SubscribeIds
import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe

/**
 * Cached entries are keyed by the book and chapter pair.
 */
interface ShelfBookDao {
    fun query(bookId: Int, chapterId: Int): FlowableFlatMapMaybe<*, *>

    fun save(cache: SubscribeIds)

    fun delete(bookId: Int, chapterId: Int)

    fun saveAll(caches: ArrayList<SubscribeIds>)

    fun queryCache(bookId: Int, chapterId: Int): FlowableFlatMapMaybe<*, *>

    /**
     * A synchronous check, unlike the Flowable queries.
     */
    fun exist(bookId: Int, chapterId: Int): Boolean
}
