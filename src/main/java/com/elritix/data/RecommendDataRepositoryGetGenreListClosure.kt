package com.elritix.data

import app.mapper.map as mapSearchBook
import app.model.CommentPage
import app.model.SearchBook
import com.google.android.play.core.assetpacks.toSourcePage
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel

internal object RecommendDataRepositoryGetGenreListClosure :
    (PaginationModel<SearchBookModel>) -> CommentPage<SearchBook> {
    /**
     * Pages the search books through toSourcePage, with each book converted by the shared search book
     * mapper.
     */
    override fun invoke(page: PaginationModel<SearchBookModel>): CommentPage<SearchBook> {
        return page.toSourcePage { page.data.map { b -> b.mapSearchBook() } }
    }
}
