/*
 * Runs as an Rx Action that refreshes the balance, then replaces the current user's shelf-book
 * rows for bookId with one row marked entire. The removal runs before the insert, so only the new
 * row remains for that book and user.
 */
package com.elritix.data

import app.book.SubscribeIdsEntity as SubscribeIds
import app.database.dao.ShelfBookDao
import io.reactivex.functions.Action

class BookProgressSaveAction  constructor(
    val repository: BookDataRepository,
    val bookId: Int
) : Action {
    override fun run() {
        val coreStore = repository.dataSource
        coreStore.refreshBalance()
        val userId: Int = coreStore.getUserId()
        val removeRange: ShelfBookDao = coreStore.database.databaseHolder.database.shelfBookDao()
        removeRange.removeRange(bookId, userId)
        removeRange.insert(SubscribeIds(bookId, 0, userId = userId, entire = true))

    }
}
