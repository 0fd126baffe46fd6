/*
 * Maps each SearchBookModel in the list through mapSearchBook, keeping order, so an empty input
 * list gives an empty result.
 */
package com.elritix.data

import mapper.mapSearchBook
import model.SearchBook
import com.elritix.data.network.model.SearchBookModel

internal object SearchDataRepositoryGetAuthorOtherBookClosure : (List<SearchBookModel>) -> List<SearchBook> {
    override fun invoke(it: List<SearchBookModel>): List<SearchBook> {
        return it.map { mapSearchBook(it) }
    }
}
