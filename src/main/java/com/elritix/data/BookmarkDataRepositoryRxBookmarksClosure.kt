/*
 * Turns a list of stored bookmark entities into Bookmark models element by element, keeping their
 * order; empty input yields an empty list.
 */
package com.elritix.data

import app.book.BookmarkEntity
import group.deny.goodbook.common.config.toBookmark
import app.model.Bookmark

internal object BookmarkDataRepositoryRxBookmarksClosure : Function1<List<BookmarkEntity>, List<Bookmark>> {
    override fun invoke(it: List<BookmarkEntity>) =
        it.map BookmarkDataRepositoryRxBookmarks2@{
            return@BookmarkDataRepositoryRxBookmarks2 it.toBookmark()
        }
}
