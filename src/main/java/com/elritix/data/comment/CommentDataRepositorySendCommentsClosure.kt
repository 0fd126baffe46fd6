/*
 * Maps a comment-posting response to PostCommentResult, copying code and description and wrapping
 * only the new comment id in CommentData; a missing data block gives null.
 */
package com.elritix.data.comment

import com.elritix.data.comment.network.model.PostCommentResultModel
import app.comment.model.CommentData
import app.comment.model.PostCommentResult

internal object CommentDataRepositorySendCommentsClosure : (PostCommentResultModel) -> PostCommentResult {
    override fun invoke(it: PostCommentResultModel): PostCommentResult {
        return PostCommentResult(
            it.code,
            it.desc,
            it.data?.let { CommentData(it.commentId) }
        )
    }
}
