/*
 * Maps a list of SearchBookModel items to SearchBook entities through toSearchBook, one for one,
 * in input order.
 */
package com.elritix.data.search

import com.elritix.data.search.network.model.SearchBookModel
import app.search.entity.SearchBook

internal object SearchDataRepositoryGetAuthorOtherBookClosure : (List<SearchBookModel>) -> List<SearchBook> {
    override fun invoke(it: List<SearchBookModel>): List<SearchBook> {
        return it.map { model -> toSearchBook(model) }
    }

}
