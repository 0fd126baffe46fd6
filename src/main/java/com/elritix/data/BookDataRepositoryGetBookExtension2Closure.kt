/*
 * Turns the stored library rows for one book into reading extensions. When no row is stored, it
 * falls back to a single blank extension tagged with the repository's current user id.
 */
package com.elritix.data

import app.book.BookLibraryEntity
import group.deny.goodbook.common.config.toBookExtension
import app.model.BookExtension

internal class BookDataRepositoryGetBookExtension2Closure(private val bookId: Int, private val repository: BookDataRepository) :
    (List<BookLibraryEntity>) -> List<BookExtension> {
    override fun invoke(entities: List<BookLibraryEntity>): List<BookExtension> {
        // No stored extension yet: start with an empty one for the current user
        if (entities.isEmpty()) return listOf(
            BookExtension(
                bookId,
                0,
                0,
                0,
                "",
                0,
                false,
                false,
                repository.dataSource.getUserId(),
                badgeText = "",
                badgeColor = "", firstChapterId = 0
            )
        )
        // Each stored row maps one-to-one, so two rows for the book give two extensions, in the
        // same order.
        return entities.map { it.toBookExtension() }
    }
}
