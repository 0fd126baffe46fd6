/*
 * Builds one folder entry for each shelf entity, copying the shelf's tId, folder name, order, top
 * and creation time.
 */
package com.elritix.data

import app.book.ExtendBookShelfEntity
import app.model.ExtendBookShelfFolder
import kotlin.jvm.functions.Function1

object BookShelfDataRepositoryGetBookShelfFolderClosure :
    Function1<List<ExtendBookShelfEntity>, List<ExtendBookShelfFolder>> {
    override fun invoke(entity: List<ExtendBookShelfEntity>): List<ExtendBookShelfFolder> {
        return entity.map {
            // Each folder's book list starts empty; only the shelf's own fields are copied into
            // it.
            ExtendBookShelfFolder(
                it.bookShelf.tId,
                it.bookShelf.folderName,
                it.bookShelf.order,
                it.bookShelf.top,
                it.bookShelf.createTime,
                listOf(),
            )
        }
    }
}
