/*
 * Builds book-and-extension pairs for reading history from joined book rows. Each row's reading
 * position, flags, badge fields and user id are copied into an extension.
 */
package com.elritix.data

import app.book.ExtendBookEntity
import group.deny.goodbook.common.config.entityToBook
import app.model.BookAndExtension
import app.model.BookExtension

internal object BookDataRepositoryGetBookHistorysClosure : (List<ExtendBookEntity>) -> List<BookAndExtension> {
    override fun invoke(data: List<ExtendBookEntity>): List<BookAndExtension> {
        return data.map { ExtendBookEntity ->
            val book = ExtendBookEntity.book.entityToBook()
            // Arguments are positional, so their order must match the BookExtension constructor.
            // The integer isGive becomes true only when it equals 1, so 0 or 2 both read as false.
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
            // Pairs whose chapterId is 0 are dropped after mapping, so rows with chapterId 5, 0
            // and 9 give two pairs.
            BookAndExtension(book, extension)
        }.filter { it.extension.chapterId != 0 }
    }
}
