/*
 * Pairs recommended and latest comment lists; the no-argument constructor leaves both null.
 */
package app.comment.model

data class CommentList(
    val recommendComment: List<Comment>?,
    val latestComment: List<Comment>?
) {
    constructor() : this(null, null)
}
