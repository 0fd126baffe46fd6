/*
 * Converts a book to an entity and saves it on the current user's local shelf, using the folder
 * name given at construction.
 */
package com.elritix.data

import app.model.Book
import kotlin.jvm.functions.Function1
import group.deny.goodbook.common.config.bookToEntity

class BookShelfDataRepositoryAddToLibraryClosure2(
    private val repository: BookShelfDataRepository,
    private val folderName: String,
) : Function1<Book, Unit> {
    override fun invoke(book: Book) {
        val s = repository.store
        s.database.addBookToShelf(book.bookToEntity(), s.getUserId(), folderName)
    }
}
