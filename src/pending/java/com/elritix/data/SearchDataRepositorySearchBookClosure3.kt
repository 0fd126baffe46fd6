/*
 * Adapts a paginated SearchBookModel response into a PagedResult of SearchBook.
 */
package com.elritix.data

import com.google.android.play.core.assetpacks.x0_2
import mapper.mapSearchBook
import model.PagedResult
import model.SearchBook
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel

internal object SearchDataRepositorySearchBookClosure3 : (PaginationModel<SearchBookModel>) -> PagedResult<SearchBook> {
    override fun invoke(it: PaginationModel<SearchBookModel>): PagedResult<SearchBook> {
        // The lambda passed to x0_2.F maps the page's data list item by item with mapSearchBook,
        // and the page itself goes in alongside it.
        return x0_2.F(it) { it.data.map { book -> mapSearchBook(book) } }
    }
}
