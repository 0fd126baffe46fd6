package com.elritix.data.comment

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.comment.network.model.CommentDataModel

/** What CommentDataRepository's calls answer: the comment posted or deleted, or a page of comments. */
sealed class PostResult {
    data class Comment(val comment: CommentDataModel) : PostResult()
    data class Comments(val page: PaginationModel<app.comment.model.Comment>) : PostResult()
}
