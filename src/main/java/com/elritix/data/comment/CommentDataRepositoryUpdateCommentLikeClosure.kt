/*
 * Records the like state for a comment id locally, inserting a CommentLikeEvent through the
 * comment-like DAO reached via the repository's data source.
 */
package com.elritix.data.comment

import db.CommentLikeEvent
import io.reactivex.disposables.Disposable

internal class CommentDataRepositoryUpdateCommentLikeClosure(
    private val repository: CommentDataRepository,
    private val id: Int,
    private val liked: Boolean,
) : (Disposable) -> Unit {

    override fun invoke(disposable: Disposable) {
        repository.dataSource.database.database.commentLikeDao().insert(CommentLikeEvent(id, liked))
    }
}
