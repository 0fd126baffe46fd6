/*
 * For each book id, saves a read record with flag 1 for the user and then sets the user's level
 * for that book.
 */
package com.elritix.data.database

class BookIdsUpdateTask(
    private val bookIds: Set<Number>,
    private val provider: LocalProvider,
    private val userId: Int
) : Runnable {

    override fun run() {
        bookIds.forEach {
            provider.saveReadRecord(userId, it.toInt(), 1)
            provider.databaseHolder.database.readingStatsDao().setLevel(userId, it.toInt())
        }
    }

}
