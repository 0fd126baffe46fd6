/*
 * Turns a bookshelf library entity into a BookExtension by delegating wholly to the shared
 * toBookExtension conversion.
 */
package com.elritix.data

import app.book.BookLibraryEntity
import app.model.BookExtension
import group.deny.goodbook.common.config.toBookExtension

internal object BookDataRepositoryGetFavoriteBookShelfClosure : Function1<BookLibraryEntity, BookExtension> {
    override fun invoke(it: BookLibraryEntity): BookExtension {
        return it.toBookExtension()
    }
}
