/*
 * Maps a user's raw comment models one by one to app Comment objects in the same order; empty
 * input gives an empty list.
 */
package com.elritix.data.comment

import com.elritix.data.comment.network.model.CommentModel
import app.comment.model.Comment

internal object CommentDataRepositoryGetUserCommentListClosure : (List<CommentModel>) -> List<Comment> {
    override fun invoke(it: List<CommentModel>): List<Comment> {
        return it.map { it.toComment() }
    }
}
