/*
 * A Function0 bound to one pagination response; each call maps every SearchBookModel in its data
 * list to a SearchBook and returns a new list.
 */
package com.elritix.data

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import app.mapper.map as mapSearchBook
import app.model.SearchBook

internal class RecommendDataRepositoryGetNewGenreListPage(
    private val page: PaginationModel<SearchBookModel>
) : Function0<List<SearchBook>> {
    override fun invoke(): List<SearchBook> {
        return page.data.map { it.mapSearchBook() }
    }
}
