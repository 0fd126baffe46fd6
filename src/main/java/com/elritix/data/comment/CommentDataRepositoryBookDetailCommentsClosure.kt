/*
 * Converts a comment list response into the book-detail comments model, mapping the recommended
 * and latest entries separately and keeping a null list as null.
 */
package com.elritix.data.comment

import com.elritix.data.comment.network.model.CommentListModel
import app.comment.model.CommentList as BookDetailComments

internal object CommentDataRepositoryBookDetailCommentsClosure : (CommentListModel) -> BookDetailComments {
    override fun invoke(it: CommentListModel): BookDetailComments {
        return BookDetailComments(
            it.recommendComment?.map { it.toComment() },
            it.latestComment?.map { it.toComment() }
        )
    }
}
