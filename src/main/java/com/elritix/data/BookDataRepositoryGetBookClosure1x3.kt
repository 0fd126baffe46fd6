/*
 * Converts a stored book entity into the app Book model through entityToBook.
 */
package com.elritix.data

import app.model.Book
import group.deny.goodbook.common.config.entityToBook
import app.book.BookEntity

internal object BookDataRepositoryGetBookClosure1x3 : (BookEntity) -> Book {
    override fun invoke(it: BookEntity): Book = it.entityToBook()
}
