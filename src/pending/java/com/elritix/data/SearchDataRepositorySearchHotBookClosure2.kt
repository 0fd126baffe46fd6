/*
 * Builds a SearchHotBook from its model, copying posId and title and mapping each book with
 * mapSearchBook so the list order is kept.
 */
package com.elritix.data

import mapper.mapSearchBook
import model.SearchHotBook
import com.elritix.data.network.model.SearchHotBookModel

internal object SearchDataRepositorySearchHotBookClosure2 : (SearchHotBookModel) -> SearchHotBook {
    override fun invoke(it: SearchHotBookModel): SearchHotBook {
        return SearchHotBook(
            it.posId,
            it.title,
            it.books.map { mapSearchBook(it) }
        )
    }
}
