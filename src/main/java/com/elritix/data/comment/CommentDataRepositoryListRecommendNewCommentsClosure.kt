/*
 * Takes the data list out of a recommended-new comments page; nothing else from the page is kept.
 */
package com.elritix.data.comment

import app.comment.model.Comment
import app.model.Pagination

internal object CommentDataRepositoryListRecommendNewCommentsClosure : (Pagination<Comment>) -> List<Comment> {
    override fun invoke(it: Pagination<Comment>): List<Comment> {
        return it.data
    }
}
