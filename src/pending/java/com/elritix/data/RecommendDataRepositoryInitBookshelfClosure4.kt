/*
 * Converts fetched BookModels to entities through DimenUtils and passes them to updateBooks. It
 * converts them again and gives them, with the current user id, to a BookListUpdateTask run inside
 * one database transaction.
 */
package com.elritix.data

import com.elritix.data.database.BookListUpdateTask
import com.elritix.data.network.model.BookModel
import group.deny.goodbook.common.config.DimenUtils

internal class RecommendDataRepositoryInitBookshelfClosure4(private val repository: RecommendRepository) :
    (List<BookModel>) -> Unit {
    override fun invoke(list: List<BookModel>) {
        repository.context.database.updateBooks(list.map { DimenUtils.toBookEntity(it) }, true)
        val database = repository.context.database
        val books = list.map { DimenUtils.toBookEntity(it) }
        val uid = repository.context.getUserId()
        // Writes the bookshelf entries for the current user in one transaction
        database.source.db.runInTransaction(BookListUpdateTask(database, uid, books))
    }
}
