/*
 * Builds book-and-extension pairs for the library from joined book rows. It makes one pair per
 * row, keeps input order and does no filtering, so rows with chapterId 0 are kept.
 */
package com.elritix.data

import app.book.ExtendBookEntity
import group.deny.goodbook.common.config.entityToBook
import app.model.BookAndExtension
import app.model.BookExtension

internal object BookDataRepositoryGetBookLibraryClosure : (List<ExtendBookEntity>) -> List<BookAndExtension> {
    override fun invoke(data: List<ExtendBookEntity>): List<BookAndExtension> {
        return data.map { ExtendBookEntity ->
            val book = ExtendBookEntity.book.entityToBook()
            // The book id comes from the nested book row, while position, flags and badge fields
            // come from the joined row. The arguments are positional, so their order must match
            // the constructor, and isGive maps to true only for 1.
            val extension = BookExtension(
                ExtendBookEntity.book.bookId,
                ExtendBookEntity.chapterId,
                ExtendBookEntity.chapterPosition,
                ExtendBookEntity.indexPosition,
                ExtendBookEntity.chapterTitle,
                ExtendBookEntity.readTime,
                ExtendBookEntity.favorite,
                ExtendBookEntity.autoSubscribe,
                ExtendBookEntity.uid,
                ExtendBookEntity.isGive == 1,
                ExtendBookEntity.badgeText,
                ExtendBookEntity.badgeColor,
                ExtendBookEntity.firstChapterId,
            )
            BookAndExtension(book, extension)
        }
    }
}
