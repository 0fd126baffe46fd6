/*
 * Keeps only the Comment entries of a page of all comments, discarding its paging information.
 */
package com.elritix.data.comment

import app.comment.model.Comment
import app.model.Pagination

internal object CommentDataRepositoryListAllCommentsClosure : (Pagination<Comment>) -> List<Comment> {
    override fun invoke(it: Pagination<Comment>): List<Comment> {
        return it.data
    }
}
