/*
 * Maps every extended shelf entity to an ExtendBookShelf with extendEntityToBookShelf, returning a
 * new list of equal length and the same order.
 */
package com.elritix.data

import app.book.ExtendBookShelfEntity
import app.model.ExtendBookShelf
import kotlin.jvm.functions.Function1
import group.deny.goodbook.common.config.extendEntityToBookShelf

object BookShelfDataRepositoryGetBookShelfFileWithFolderDefaultClosure :
    Function1<List<ExtendBookShelfEntity>, List<ExtendBookShelf>> {
    override fun invoke(entity: List<ExtendBookShelfEntity>): List<ExtendBookShelf> {
        return entity.map { it.extendEntityToBookShelf() }
    }
}
