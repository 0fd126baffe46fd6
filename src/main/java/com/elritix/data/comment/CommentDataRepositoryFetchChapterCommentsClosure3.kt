/*
 * Converts each raw chapter comment model into an app Comment, keeping list order and size; an
 * empty list stays empty.
 */
package com.elritix.data.comment

import com.elritix.data.comment.network.model.CommentModel
import app.comment.model.Comment

internal object CommentDataRepositoryFetchChapterCommentsClosure3 : (List<CommentModel>) -> List<Comment> {

    override fun invoke(it: List<CommentModel>): List<Comment> {
        return it.map { it.toComment() }
    }
}
