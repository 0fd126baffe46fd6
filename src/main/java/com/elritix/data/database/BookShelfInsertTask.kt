/*
 * For each id, inserts a favorite library row when the user has none for that book, or else stamps
 * the existing row with the current time in epoch seconds. Either way it then saves a read record
 * with flag 0. It runs as a Runnable, so the caller picks the thread.
 */
package com.elritix.data.database

import app.book.BookLibraryEntity

class BookShelfInsertTask(
    private val provider: LocalProvider,
    private val userId: Int,
    private val bookIds: ArrayList<Number>
) : Runnable {
    override fun run() {
        bookIds.forEachIndexed { index, number ->
            val id = number.toInt()
            // Earlier ids get larger favTime values: with three ids, indices 0, 1 and 2 give 3, 2
            // and 1.
            val procTime = bookIds.size - index
            val database = provider.databaseHolder.database
            val item = database.progressDao().findOne(userId, id)
            if (item == null) {
                database.progressDao().insert(
                    BookLibraryEntity(
                        uid = userId,
                        bookId = id,
                        favorite = true,
                        favTime = procTime.toLong()
                    )
                )
            } else {
                database.progressDao()
                    .updateTime(userId, System.currentTimeMillis() / 1000, id)
            }
            provider.saveReadRecord(userId, id, 0)
        }
    }
}
