/*
 * Converts each BookmarkEntity in the list to a Bookmark with toBookmark, returning a new list of
 * the same length and order.
 */
package com.elritix.data

import app.book.BookmarkEntity
import group.deny.goodbook.common.config.toBookmark
import app.model.Bookmark

internal object BookmarkDataRepositoryRxBookmarksByUserClosure : Function1<List<BookmarkEntity>, List<Bookmark>> {
    override fun invoke(it: List<BookmarkEntity>) =
        it.map BookmarkDataRepositoryRxBookmarksByUser2@{
            return@BookmarkDataRepositoryRxBookmarksByUser2 it.toBookmark()
        }
}
