/*
 * Converts a fetched network book to a BookEntity, saves it through the database and returns the
 * entity that saveBook gives back.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel
import group.deny.goodbook.common.config.toBookEntity
import app.book.BookEntity

internal class BookDataRepositoryGetBookClosure1x1(private val repository: BookDataRepository) :
    (BookModel) -> BookEntity {
    override fun invoke(it: BookModel): BookEntity =
        repository.dataSource.database.saveBook(it.toBookEntity())
}
