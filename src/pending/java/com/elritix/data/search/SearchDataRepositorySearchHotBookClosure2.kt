package com.elritix.data.search

import com.google.android.play.core.assetpacks.x0_2
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.search.network.model.SearchBookModel
import domain.PagedResult
import app.search.entity.SearchBook
import kotlin.reflect.p_2

object SearchDataRepositorySearchHotBookClosure2 : (PaginationModel<SearchBookModel>) -> PagedResult<SearchBook> {
    override fun invoke(page: PaginationModel<SearchBookModel>): PagedResult<SearchBook> {
        // Same paging shape as the free-book mapping: page fields pass through, items go through
        // p_2.P.
        return x0_2.F(page) { page.data.map { p_2.P(it) } }
    }
}
