package com.elritix.data.search

import com.google.android.play.core.assetpacks.toSourcePage
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.search.network.model.SearchBookModel
import app.model.Pagination as PagedResult
import app.search.entity.SearchBook

object SearchDataRepositorySearchHotBookClosure2 : (PaginationModel<SearchBookModel>) -> PagedResult<SearchBook> {
    override fun invoke(page: PaginationModel<SearchBookModel>): PagedResult<SearchBook> {
        // Same paging shape as the free-book mapping: page fields pass through, items go through
        // toSearchBook.
        return page.toSourcePage { page.data.map { toSearchBook(it) } }
    }
}
