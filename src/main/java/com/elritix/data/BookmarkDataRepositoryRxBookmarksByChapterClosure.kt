/*
 * Maps a list of BookmarkEntity values to Bookmark models one at a time with toBookmark, so order
 * and size are kept and an empty list gives an empty list.
 */
package com.elritix.data

import app.book.BookmarkEntity
import group.deny.goodbook.common.config.toBookmark
import app.model.Bookmark

internal object BookmarkDataRepositoryRxBookmarksByChapterClosure : Function1<List<BookmarkEntity>, List<Bookmark>> {
    override fun invoke(it: List<BookmarkEntity>) =
        it.map BookmarkDataRepositoryRxBookmarksByChapter2@{
            return@BookmarkDataRepositoryRxBookmarksByChapter2 it.toBookmark()
        }
}
