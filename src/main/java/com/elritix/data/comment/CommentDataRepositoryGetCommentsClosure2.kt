package com.elritix.data.comment

import app.comment.model.Comment
import com.elritix.common.network.model.PaginationModel

/**
 * Clears stored like events for comments in a page that has just loaded.
 */
internal class CommentDataRepositoryGetCommentsClosure2(
    private val repository: CommentDataRepository,
) : (PaginationModel<Comment>) -> PaginationModel<Comment> {

    override fun invoke(it: PaginationModel<Comment>): PaginationModel<Comment> {
        // Drop the locally stored like state of every freshly loaded comment
        it.data.map { c ->
            repository.dataSource.database.database.commentLikeDao().delete(c.commentId)
        }

        // Returns the same page unchanged, so the chain can continue with it.
        return it
    }
}
