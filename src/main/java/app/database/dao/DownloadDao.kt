/*
 * Declares download record storage keyed by book and user: insertion, progress updates with total,
 * count, time and state, a flag setter, single and list lookups, and RxJava Flowable streams per
 * book or per user.
 */
package app.database.dao

import app.book.DownloadEntity
import io.reactivex.Flowable

interface DownloadDao {
    fun insert(entity: DownloadEntity)

    fun updateProgress(
        bookId: Int,
        userId: Int,
        total: Int,
        count: Int,
        time: Long,
        state: Int,
    )

    fun observeByBook(bookId: Int, userId: Int): Flowable<DownloadEntity>

    fun findByBook(bookId: Int): ArrayList<DownloadEntity>

    fun setFlag(bookId: Int, userId: Int)

    fun observeAll(userId: Int): Flowable<List<DownloadEntity>>

    fun findOne(bookId: Int, userId: Int): DownloadEntity?
}
