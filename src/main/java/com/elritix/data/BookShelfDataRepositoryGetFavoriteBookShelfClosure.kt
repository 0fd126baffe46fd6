/*
 * Converts extended shelf entities into ExtendBookShelf models with extendEntityToBookShelf.
 */
package com.elritix.data

import app.book.ExtendBookShelfEntity
import app.model.ExtendBookShelf
import kotlin.jvm.functions.Function1
import group.deny.goodbook.common.config.extendEntityToBookShelf

object BookShelfDataRepositoryGetFavoriteBookShelfClosure :
    Function1<List<ExtendBookShelfEntity>, List<ExtendBookShelf>> {
    override fun invoke(list: List<ExtendBookShelfEntity>): List<ExtendBookShelf> {
        // An empty input returns emptyList() without mapping; otherwise each entity maps in order.
        return if (list.isEmpty()) emptyList() else list.map { it.extendEntityToBookShelf() }
    }
}
