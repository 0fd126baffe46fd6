package com.elritix.data

import app.book.BookShelfEntity
import app.model.BookShelfItem
import functions.OneArgFunction
import group.deny.goodbook.common.config.folderEntityToBookShelfItem

object BookShelfDataRepositoryGetDefaultFolderClosure : OneArgFunction<BookShelfEntity, BookShelfItem> {
    override fun invoke(entity: BookShelfEntity): BookShelfItem {
        // Maps one folder entity to a shelf item via folderEntityToBookShelfItem.
        return entity.folderEntityToBookShelfItem()
    }
}
