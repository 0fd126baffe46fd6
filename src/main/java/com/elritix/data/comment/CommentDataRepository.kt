/*
 * Implements the comment repository on a remote comment API and returns RxJava Singles that start
 * no request until they are subscribed. Each method builds a CommentApi from the store's client,
 * routes the response through SingleErrorResolver and maps the network models into app results.
 * The store is also shared state, because getComments overwrites its commentCache with each page
 * it loads.
 */
package com.elritix.data.comment

import app.comment.model.Comment
import com.elritix.common.network.model.PaginationModel
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.comment.network.model.CommentDataModel
import com.elritix.data.comment.network.model.CommentPostModel
import comment.CommentApi
import comment.CommentStore
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.schedule.CommentRepository

class CommentDataRepository(
    val dataSource: CommentStore
) :
    CommentRepository {
    override fun deleteComment(id: Int): Single<PostResult.Comment> {
        // A new CommentApi is created from the client on every call. For example, deleting id 42
        // answers a comment model whose id is the string "42".
        return dataSource.source.client.create(CommentApi::class.java).deleteComment(id)
            .subscribeOn(Schedulers.io())
            .compose(SingleErrorResolver())
            .map {
                // The delete response carries no id, so the deleted comment's own id is answered.
                PostResult.Comment(
                    CommentDataModel(
                        id.toString()
                    )
                )
            }
    }

    override fun sendComments(
        commentTarget: Int, content: String,
        chapterId: Int,
        commentType: Int,
        paragraph: Int
    ): Single<PostResult.Comment> {
        // CommentPostModel receives commentType before chapterId, which is the reverse of this
        // method's parameter order, so both sides must stay matched if either is reordered.
        return dataSource.source.client.create(CommentApi::class.java).postComment(
            CommentPostModel(
                commentTarget,
                content,
                commentType,
                chapterId,
                paragraph
            )
        )
            .compose(SingleErrorResolver())
            .map {
                // A response without data throws here. That NullPointerException reaches the
                // subscriber as the Single's error, because it arises after the error resolver
                // step.
                val data = it.data!!
                PostResult.Comment(
                    CommentDataModel(
                        data.commentId
                    )
                )
            }
    }

    override fun getNewComments(
        targetId: Int,
        type: Int,
        order: Int,
        lastId: Int?,
        startId: Int?,
        endId: Int?
    ): Single<PostResult.Comments> {
        // Apart from targetId, type, order and the three optional ids, every argument is a fixed
        // constant passed by position. Null ids are passed on unchanged.
        return dataSource.source.client.create(CommentApi::class.java).listComments(
            targetId,
            lastId,
            2,
            type,
            15,
            startId,
            endId,
            1, order, 0
        )
            .compose(SingleErrorResolver())
            .map {
                // toComment folds the vote flag to 0 or 1, so any nonzero value, for example 2,
                // becomes 1.
                val beans = it.data.map { commentDataModel -> commentDataModel.toComment() }
                PostResult.Comments(
                    PaginationModel(
                        beans,
                        it.total,
                        it.next
                    )
                )
            }
    }

    override fun getComments(
        targetId: Int,
        pageSize: Int?,
        lastId: Int?,
        endId: Int?
    ): Single<PaginationModel<Comment>> {
        // A null pageSize falls back to 15. endId goes second and lastId sixth, so this positional
        // order must match the API method.
        return dataSource.source.client.create(CommentApi::class.java).listCommentsBasic(
            targetId, endId,
            2,
            0,
            pageSize ?: 15,
            lastId,
            1
        )
            .compose(SingleErrorResolver())
            .map {
                val beans = it.data.map { commentDataModel -> commentDataModel.toComment() }
                PaginationModel(beans, it.total, it.next)
            }
            .map {
                // The cache is replaced, not appended to, so it holds only the newest successful
                // page. An error skips this step and leaves the previous page in place.
                dataSource.commentCache = it
                it
            }
            .map(CommentDataRepositoryGetCommentsClosure2(this)::invoke)
            .subscribeOn(Schedulers.io())
    }

    override fun submitCommentLike(id: Int, like: Boolean): Single<Unit> {
        // A like of true sends "give" and false sends "cancel". The final map drops the response
        // body, so callers see only success or an error.
        return dataSource.source.client.create(CommentApi::class.java)
            .voteComment(id, if (like) "give" else "cancel")
            // The like is kept on the device from the moment it is sent (off the main thread).
            .doOnSubscribe(CommentDataRepositoryUpdateCommentLikeClosure(this, id, like)::invoke)
            .subscribeOn(Schedulers.io())
            .compose(SingleErrorResolver())
            .map { }
    }
}
