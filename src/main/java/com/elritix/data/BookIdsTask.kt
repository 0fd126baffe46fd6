/*
 * As an RxJava Action, refreshes the balance, reads the user id, then records the ids as download
 * items for that user and book.
 */
package com.elritix.data

import io.reactivex.functions.Action

class BookIdsTask(
    val repository: BookDataRepository,
    val bookId: Int,
    val ids: IntArray
) : Action {

    override fun run() {
        val userId = repository.dataSource.run {
            refreshBalance()
            getUserId()
        }
        repository.dataSource.database.addDownloadItems(ids, userId, bookId)
    }
}
