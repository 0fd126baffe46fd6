/*
 * Converts a stored BookShelfEntity into a BookShelfItem by delegating to the toBookShelfItem
 * extension.
 */
package com.elritix.data

import app.book.BookShelfEntity
import group.deny.goodbook.common.config.toBookShelfItem
import app.model.BookShelfItem

object BookShelfDataRepositoryGetUserBookShelfClosure : (BookShelfEntity) -> BookShelfItem {
    override fun invoke(it: BookShelfEntity) = it.toBookShelfItem()
}
