/*
 * Yields only the entries of a latest-comments page, so callers get a plain list of Comment.
 */
package com.elritix.data.comment

import app.comment.model.Comment
import app.model.Pagination

internal object CommentDataRepositoryListLatestCommentsClosure : (Pagination<Comment>) -> List<Comment> {
    override fun invoke(it: Pagination<Comment>): List<Comment> {
        return it.data
    }
}
