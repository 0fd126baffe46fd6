/*
 * Turns a paginated comment response into the app's Pagination of Comment, with toSourcePage
 * building the page while the supplied block maps each raw entry to a Comment.
 */
package com.elritix.data.comment

import com.google.android.play.core.assetpacks.toSourcePage
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.comment.network.model.CommentModel
import app.comment.model.Comment
import app.model.Pagination

internal object CommentDataRepositoryGetNewCommentsClosure : (PaginationModel<CommentModel>) -> Pagination<Comment> {
    override fun invoke(it: PaginationModel<CommentModel>): Pagination<Comment> {
        return it.toSourcePage {
            it.data.map { it.toComment() }
        }
    }
}
