/*
 * Converts each fetched BookModel to a book entity and writes them with updateBooks. It then runs
 * a BookListUpdateTask, built with the user id, inside a database transaction.
 */
package com.elritix.data

import com.elritix.data.database.BookListUpdateTask
import com.elritix.data.network.model.BookModel
import group.deny.goodbook.common.config.toBookEntity

internal class RecommendDataRepositoryInitBookLibraryClosure4(
    private val repository: RecommendDataRepository
) : Function1<List<BookModel>, Unit> {
    override fun invoke(bookList: List<BookModel>) {
        // Inside run, database and getUserId resolve against repository.context.
        repository.context.run {
            database.updateBooks(ArrayList(bookList.map { bookModel -> bookModel.toBookEntity() }), true)
            database.databaseHolder.database.runInTransaction(BookListUpdateTask(database, getUserId(), ArrayList(bookList.map { it.toBookEntity() })))
        }
    }
}
