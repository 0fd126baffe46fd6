package com.elritix.data.comment

import androidx.appcompat.app.y_2
import app.database.CommentDatabaseHolder
import db.CommentLikeEvent
import io.reactivex.disposables.Disposable

/**
 * Runs on subscribe, storing the like state locally before the request finishes.
 */
internal class CommentDataRepositoryUpdateCommentLikeClosure(
    private val repository: CommentDataRepository,
    private val id: Int,
    private val liked: Boolean,
) : (Disposable) -> Unit {

    /**
     * The Disposable is not used; only id and liked are written.
     */
    override fun invoke(disposable: Disposable) {
        val localDataSource = repository.store.localDataSource as y_2
        (localDataSource.c as CommentDatabaseHolder).database.commentLikeDao().insert(CommentLikeEvent(id, liked))
    }
}
