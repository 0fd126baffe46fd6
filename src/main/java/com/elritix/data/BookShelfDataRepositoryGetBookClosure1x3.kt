/*
 * Converts a stored book entity into the app's Book model with entityToBook.
 */
package com.elritix.data

import app.book.BookEntity
import app.model.Book
import kotlin.jvm.functions.Function1
import group.deny.goodbook.common.config.entityToBook

object BookShelfDataRepositoryGetBookClosure1x3 : Function1<BookEntity, Book> {
    override fun invoke(book: BookEntity) = book.entityToBook()
}
