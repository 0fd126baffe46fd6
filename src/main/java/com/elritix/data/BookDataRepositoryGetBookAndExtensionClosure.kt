/*
 * Pairs an already loaded Book with its local extension data: it reads the chapter info row for
 * the current user id and the captured bookId from the database, converts it through
 * toBookExtension and returns both together.
 */
package com.elritix.data

import app.model.Book
import app.model.BookAndExtension
import group.deny.goodbook.common.config.toBookExtension

/**
 * @see [BookDataRepository.getBookAndExtension]
 */
internal class BookDataRepositoryGetBookAndExtensionClosure(
    private val repository: BookDataRepository,
    private val bookId: Int
) : (Book) -> BookAndExtension {
    override fun invoke(book: Book): BookAndExtension {
        val dataSource = repository.dataSource
        val entity = dataSource.database.getChapterInfo(dataSource.getUserId(), bookId)
        val ext = entity.toBookExtension()
        return BookAndExtension(book, ext)
    }
}
