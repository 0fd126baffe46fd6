package com.elritix.data.search

import com.google.android.play.core.assetpacks.x0_2
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.search.network.model.SearchBookModel
import domain.PagedResult
import app.search.entity.SearchBook
import kotlin.reflect.p_2

object SearchDataRepositorySearchFreeBookClosure : (PaginationModel<SearchBookModel>) -> PagedResult<SearchBook> {
    override fun invoke(page: PaginationModel<SearchBookModel>): PagedResult<SearchBook> {
        // Pagination fields come from the page via x0_2.F, while each item in page.data is mapped
        // with p_2.P.
        return x0_2.F(page) { page.data.map { p_2.P(it) } }
    }
}
