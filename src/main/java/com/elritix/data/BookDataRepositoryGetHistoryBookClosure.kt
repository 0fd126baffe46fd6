/*
 * Builds a BookAndExtension from a stored extended book record. The book part comes from
 * entityToBook, and the reading-progress extension is assembled here from the record's own fields.
 */
package com.elritix.data

import app.book.ExtendBookEntity
import app.model.BookAndExtension
import app.model.BookExtension
import group.deny.goodbook.common.config.entityToBook

internal object BookDataRepositoryGetHistoryBookClosure : Function1<ExtendBookEntity, BookAndExtension> {
    override fun invoke(it: ExtendBookEntity): BookAndExtension {
        // The extension's bookId comes from the nested book. An isGive of 1 becomes true, and 0 or
        // any other number gives false.
        return BookAndExtension(
            it.book.entityToBook(),
            BookExtension(
                it.book.bookId,
                it.chapterId,
                it.chapterPosition,
                it.indexPosition,
                it.chapterTitle,
                it.readTime,
                it.favorite,
                it.autoSubscribe,
                it.uid,
                it.isGive == 1,
                it.badgeText,
                it.badgeColor,
                it.firstChapterId
            )
        )
    }
}
