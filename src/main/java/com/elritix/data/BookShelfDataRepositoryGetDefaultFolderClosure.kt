/*
 * Converts a single BookShelfEntity into a BookShelfItem through toBookShelfItem, with no other
 * processing.
 */
package com.elritix.data

import app.book.BookShelfEntity
import app.model.BookShelfItem
import kotlin.jvm.functions.Function1
import group.deny.goodbook.common.config.toBookShelfItem

object BookShelfDataRepositoryGetDefaultFolderClosure : Function1<BookShelfEntity, BookShelfItem> {
    override fun invoke(entity: BookShelfEntity): BookShelfItem {
        return entity.toBookShelfItem()
    }
}
