package com.elritix.data.comment

import androidx.appcompat.app.y_2
import app.database.CommentDatabaseHolder
import app.comment.model.Comment
import entity.Pagination

/**
 * Clears stored like events for comments in a page that has just loaded.
 */
internal class CommentDataRepositoryGetCommentsClosure2(
    private val repository: CommentDataRepository,
) : (Pagination<Comment>) -> Pagination<Comment> {

    override fun invoke(it: Pagination<Comment>): Pagination<Comment> {
        // Drop the locally stored like state of every freshly loaded comment
        it.comments.map { c ->
            val localDataSource = repository.store.localDataSource as y_2
            (localDataSource.c as CommentDatabaseHolder).database.commentLikeDao().delete(c.commentId)
        }

        // Returns the same page unchanged, so the chain can continue with it.
        return it
    }
}
