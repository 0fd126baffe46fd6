package com.elritix.data.search

import com.google.android.play.core.assetpacks.toSourcePage
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.search.network.model.SearchBookModel
import app.model.Pagination as PagedResult
import app.search.entity.SearchBook

object SearchDataRepositorySearchFreeBookClosure : (PaginationModel<SearchBookModel>) -> PagedResult<SearchBook> {
    override fun invoke(page: PaginationModel<SearchBookModel>): PagedResult<SearchBook> {
        // Pagination fields come from the page via toSourcePage, while each item in page.data is mapped
        // with toSearchBook.
        return page.toSourcePage { page.data.map { toSearchBook(it) } }
    }
}
