/*
 * Converts a page of LimitedFreeBookModel into a CommentPage of LimitedFreeBook, mapping each book
 * and passing total, next and nextToken through unchanged.
 */
package com.elritix.data

import app.model.CommentPage
import app.model.LimitedFreeBook
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.LimitedFreeBookModel

internal object RecommendDataRepositoryGetLimitedFreeBooksClosure :
    (PaginationModel<LimitedFreeBookModel>) -> CommentPage<LimitedFreeBook> {
    override fun invoke(page: PaginationModel<LimitedFreeBookModel>): CommentPage<LimitedFreeBook> {
        return CommentPage(
            page.data.map {
                // A missing cover, or a missing cover.vert, becomes an empty string instead of
                // null, so LimitedFreeBook always receives a non-null cover string.
                LimitedFreeBook(
                    it.id,
                    it.limitTime,
                    it.name,
                    it.cover?.vert ?: "",
                    it.subcategory,
                    it.sectionId,
                    it.wordCount,
                    it.status,
                    it.intro,
                    it.limitEndTime,
                    it.score
                )
            },
            page.total,
            page.next,
            page.nextToken
        )
    }
}
