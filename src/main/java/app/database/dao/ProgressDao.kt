/*
 * Declares BookLibraryEntity storage: insert, removal of one book or all, lookup by book and user,
 * and per-book updates of the update flag, time and level, status and progress.
 */
package app.database.dao

import app.book.BookLibraryEntity

interface ProgressDao {
    fun removeById(bookId: Int)

    fun clearAll()

    fun insert(entity: BookLibraryEntity)

    fun updateFlag(bookId: Int, userId: Int, hasUpdate: Boolean)

    fun updateTime(bookId: Int, time: Long, level: Int)

    fun findOne(bookId: Int, userId: Int): BookLibraryEntity?

    fun updateStatus(bookId: Int, state: Int)

    fun updateProgress(bookId: Int, progress: Int)
}
