/*
 * Carries a post-comment response code, description and optional data holding the id.
 */
package app.comment.model

data class PostCommentResult(
    val code: Int,
    val desc: String,
    val data: CommentData?
)
