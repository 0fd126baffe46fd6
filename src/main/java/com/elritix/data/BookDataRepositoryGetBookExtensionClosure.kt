/*
 * Converts the stored library row for a book into the app BookExtension model through
 * toBookExtension.
 */
package com.elritix.data

import app.model.BookExtension
import group.deny.goodbook.common.config.toBookExtension
import app.book.BookLibraryEntity

/**
 * @see [BookDataRepository.getBookExtension]
 */
internal object BookDataRepositoryGetBookExtensionClosure : (BookLibraryEntity) -> BookExtension {
    override fun invoke(it: BookLibraryEntity): BookExtension = it.toBookExtension()
}
