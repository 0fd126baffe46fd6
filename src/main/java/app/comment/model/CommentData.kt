/*
 * Wraps the id returned for a posted comment, held as a String.
 */
package app.comment.model

data class CommentData(
    val commentId: String
)
