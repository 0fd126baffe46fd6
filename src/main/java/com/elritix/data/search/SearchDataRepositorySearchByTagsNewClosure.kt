/*
 * Converts a PaginationModel of SearchBookModel items into a CommentPage of SearchBook entities.
 */
package com.elritix.data.search

import com.google.android.play.core.assetpacks.toSourcePage
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.search.network.model.SearchBookModel
import app.search.entity.SearchBook
import app.model.CommentPage

internal object SearchDataRepositorySearchByTagsNewClosure : (PaginationModel<SearchBookModel>) -> CommentPage<SearchBook> {
    override fun invoke(it: PaginationModel<SearchBookModel>): CommentPage<SearchBook> {
        // Each element of data goes through toSearchBook in order, and toSourcePage then builds
        // the page around the mapped list.
        return it.toSourcePage {
            it.data.map { model -> toSearchBook(model) }
        }
    }

}
