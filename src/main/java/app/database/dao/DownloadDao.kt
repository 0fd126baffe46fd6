package app.database.dao

import app.book.DownloadEntity
import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe

/**
 * Download entries are keyed by book and user.
 */
interface DownloadDao {
    fun insert(entity: DownloadEntity)

    /**
     * Updates the progress counts, time and state in one call.
     */
    fun updateSize(
        bookId: Int,
        userId: Int,
        total: Int,
        count: Int,
        time: Long,
        state: Int,
    )

    fun loadByBook(bookId: Int, userId: Int): FlowableFlatMapMaybe<*, *>

    fun find(bookId: Int): ArrayList<DownloadEntity>

    fun delete(bookId: Int, userId: Int)

    fun loadAll(userId: Int): FlowableFlatMapMaybe<*, *>

    /**
     * Returns null when there is no download for that user.
     */
    fun findByBookId(bookId: Int, userId: Int): DownloadEntity?
}
