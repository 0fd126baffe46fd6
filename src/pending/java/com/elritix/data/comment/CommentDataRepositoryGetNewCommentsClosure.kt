package com.elritix.data.comment

import com.google.android.play.core.assetpacks.x0_2
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.comment.network.model.CommentModel
import app.comment.model.Comment
import entity.Pagination

/**
 * Same mapping as the plain comment list: page metadata is kept and items converted.
 */
internal object CommentDataRepositoryGetNewCommentsClosure : (PaginationModel<CommentModel>) -> Pagination<Comment> {
    override fun invoke(it: PaginationModel<CommentModel>): Pagination<Comment> {
        return x0_2.F(it) {
            it.data.map(x0_2::C)
        }
    }
}
