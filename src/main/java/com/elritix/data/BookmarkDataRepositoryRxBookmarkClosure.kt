/*
 * Converts one stored bookmark entity into the app's Bookmark model by calling toBookmark.
 */
package com.elritix.data

import app.book.BookmarkEntity
import group.deny.goodbook.common.config.toBookmark
import app.model.Bookmark

internal object BookmarkDataRepositoryRxBookmarkClosure : Function1<BookmarkEntity, Bookmark> {
    override fun invoke(it: BookmarkEntity) = it.toBookmark()
}
