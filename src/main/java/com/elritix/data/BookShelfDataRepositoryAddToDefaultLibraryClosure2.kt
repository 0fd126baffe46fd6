/*
 * Saves a book to the current user's local shelf as an entity, filed under the folder name that
 * getBookName returns for that user.
 */
package com.elritix.data

import app.model.Book
import kotlin.jvm.functions.Function1
import group.deny.goodbook.common.config.bookToEntity

class BookShelfDataRepositoryAddToDefaultLibraryClosure2(
    private val repository: BookShelfDataRepository,
) : Function1<Book, Unit> {
    override fun invoke(book: Book) {
        val s = repository.store
        s.database.addBookToShelf(
            book.bookToEntity(),
            s.getUserId(),
            s.database.getBookName(s.getUserId()),
        )
    }
}
