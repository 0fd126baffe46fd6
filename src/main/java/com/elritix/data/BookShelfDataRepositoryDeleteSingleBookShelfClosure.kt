/*
 * After a shelf entry is deleted, saves a read record of 1 for the book and calls setLevel for it,
 * both for the current user, ignoring the incoming result.
 */
package com.elritix.data

import kotlin.jvm.functions.Function1

class BookShelfDataRepositoryDeleteSingleBookShelfClosure(
    private val repository: BookShelfDataRepository,
    private val bookId: Int,
) : Function1<Int?, Unit> {
    override fun invoke(result: Int?) {
        val s = repository.store
        val userId = s.getUserId()
        s.database.apply {
            saveReadRecord(userId, bookId, 1)
            databaseHolder.database.readingStatsDao().setLevel(userId, bookId)
        }

    }
}
