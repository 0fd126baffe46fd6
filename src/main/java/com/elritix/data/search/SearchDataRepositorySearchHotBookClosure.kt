package com.elritix.data.search

import com.elritix.data.search.network.model.SearchHotBookModel
import app.search.entity.SearchHotBook

object SearchDataRepositorySearchHotBookClosure : (SearchHotBookModel) -> SearchHotBook {
    override fun invoke(model: SearchHotBookModel): SearchHotBook {
        return with(model) {
            // Each book in the slot is mapped with toSearchBook; an empty books list gives a slot
            // with no books.
            SearchHotBook(
                posId,
                title,
                books.map { toSearchBook(it) }
            )
        }
    }
}
