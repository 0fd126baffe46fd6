/*
 * Declares the HTTP contract for posting, deleting, listing and voting on comments. Retrofit
 * generates the implementation from these annotations, and a request is only made when the
 * returned Single is subscribed.
 */
package comment

import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.comment.network.model.CommentModel
import com.elritix.data.comment.network.model.CommentPostModel
import com.elritix.data.comment.network.model.PostCommentResultModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit endpoints for comments; each call returns a Single wrapping the decoded response model.
 */
interface CommentApi {
    /**
     * Sends the whole model as the request body, so its wire format is set by the converter
     * installed on the Retrofit instance.
     */
    @POST("v1/comment.post")
    fun postComment(@Body commentPostModel: CommentPostModel): Single<PostCommentResultModel>

    /**
     * Form-encoded, so the id travels as a comment_id field in the POST body rather than in the
     * URL.
     */
    @FormUrlEncoded
    @POST("v1/comment.del")
    fun deleteComment(@Field("comment_id") commentId: Int): Single<MessageModel>

    @GET("v1/comment.list")
    fun listComments(
        @Query("comment_target")
        commentTarget: Int,
        @Query("comment_type")
        commentType: Int?,
        @Query("list_type")
        listType: Int,
        @Query("offset")
        offset: Int,
        @Query("limit")
        limit: Int,
        @Query("chapter_id")
        chapterId: Int?,
        @Query("what_paragraph")
        whatParagraph: Int?,
        @Query("isTotal")
        withTotal: Int,
        @Query("order")
        order: Int,
        @Query("limit_vote")
        limitVotes: Int?
    ): Single<PaginationModel<CommentModel>>

    /**
     * Uses the same endpoint as listComments with fewer filters. Here order is nullable too, so it
     * can be left out of the query entirely.
     */
    @GET("v1/comment.list")
    fun listCommentsBasic(
        @Query("comment_target")
        commentTarget: Int,
        @Query("comment_type")
        commentType: Int?,
        @Query("list_type")
        listType: Int,
        @Query("offset")
        offset: Int,
        @Query("limit")
        limit: Int,
        @Query("order")
        order: Int?,
        @Query("isTotal")
        withTotal: Int
    ): Single<PaginationModel<CommentModel>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of appending
     * it to the base URL's path. The vote operation is sent as a string under the type field.
     */
    @FormUrlEncoded
    @POST("/v1/comment.vote2")
    fun voteComment(
        @Field("comment_id")
        commentId: Int,
        @Field("type")
        operation: String
    ): Single<MessageModel>
}
