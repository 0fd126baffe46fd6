/*
 * Converts a network book model into an entity, saves it in the local database, and returns the
 * entity that saveBook gives back.
 */
package com.elritix.data

import app.book.BookEntity
import com.elritix.data.network.model.BookModel
import kotlin.jvm.functions.Function1
import group.deny.goodbook.common.config.bookModelToEntity

class BookShelfDataRepositoryGetBookClosure1x1(
    private val repository: BookShelfDataRepository,
) : Function1<BookModel, BookEntity> {
    override fun invoke(book: BookModel): BookEntity {
        return repository.store.database.saveBook(book.bookModelToEntity())
    }
}
