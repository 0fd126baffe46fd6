/*
 * Converts stored book entities to app Book models through entityToBook, keeping their order; an
 * empty list maps to an empty list.
 */
package com.elritix.data

import app.model.Book
import group.deny.goodbook.common.config.entityToBook
import app.book.BookEntity

/**
 * @see [com.elritix.data.BookDataRepository.getAutoSubscribe]
 */
internal object BookDataRepositoryGetAutoSubscribeClosure : (List<BookEntity>) -> List<Book> {
    override fun invoke(it: List<BookEntity>): List<Book> = it.map { book -> book.entityToBook() }
}
