/*
 * Maps an UpdateBookListModel to an UpdateBookList. It keeps the title and converts each book in
 * order with the imported map extension, aliased as mapBook.
 */
package com.elritix.data

import com.elritix.data.network.model.UpdateBookListModel
import app.mapper.map as mapBook
import app.model.UpdateBookList

internal object StoreDataRepositoryGetChannelMoreRecommendClosure :
    (UpdateBookListModel) -> UpdateBookList {
    override fun invoke(it: UpdateBookListModel): UpdateBookList {
        return UpdateBookList(
            it.title,
            it.list.map { book -> book.mapBook() }
        )
    }
}
