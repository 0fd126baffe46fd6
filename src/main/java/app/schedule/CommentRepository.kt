/*
 * Declares the comment calls as RxJava Singles. Sending or deleting a comment yields a
 * PostResult.Comment, getNewComments yields a PostResult.Comments, and getComments yields a
 * PaginationModel page of Comment. submitCommentLike yields Unit, so its caller learns only
 * whether it completed or failed.
 */
package app.schedule

import app.comment.model.Comment
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.comment.PostResult
import io.reactivex.Single

/**
 * The comment calls that CommentDataRepository answers.
 */
interface CommentRepository {
    fun deleteComment(value: Int): Single<PostResult.Comment>

    /**
     * Here min is a String, while max, step and defaultValue are Int.
     */
    fun sendComments(
        value: Int,
        min: String,
        max: Int,
        step: Int,
        defaultValue: Int
    ): Single<PostResult.Comment>

    fun getNewComments(
        id: Int,
        start: Int,
        end: Int,
        initialValue: Int?,
        targetValue: Int?,
        delay: Int?
    ): Single<PostResult.Comments>

    fun getComments(
        duration: Int,
        interpolator: Int?,
        listener: Int?,
        layer: Int?
    ): Single<PaginationModel<Comment>>

    fun submitCommentLike(value: Int, flag: Boolean): Single<Unit>
}
