/*
 * Builds a CommentPage of SearchBook from a paginated search response by calling toSourcePage with
 * a Function0 that maps the page's items.
 */
package com.elritix.data

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import app.model.CommentPage
import app.model.SearchBook
import com.google.android.play.core.assetpacks.toSourcePage

internal object RecommendDataRepositoryGetNewGenreListClosure :
    Function1<PaginationModel<SearchBookModel>, CommentPage<SearchBook>> {
    override fun invoke(page: PaginationModel<SearchBookModel>): CommentPage<SearchBook> {
        return page.toSourcePage(RecommendDataRepositoryGetNewGenreListPage(page))
    }
}
