/*
 * Holds one comment as received for display, with author details, votes, an optional chapter and
 * book, and nested replies in replay that reuse the same type. isVoted and pinned live in the
 * class body, so the generated equals, hashCode and copy leave them out.
 */
package app.comment.model

import app.model.Chapter

data class Comment(
    val commentId: Int,
    val type: Int,
    val target: Int,
    val top: Int,
    val good: Int,
    val parentId: Int,
    val userId: Int,
    val commentTitle: String,
    val commentContent: String,
    val commentTimeSeconds: Int,
    val commentTime: String,
    val sender: Int,
    var voteNum: Int,
    var isVote: Int,
    val userNick: String,
    val userAvatar: String,
    val isVip: Boolean,
    val isAuthor: Boolean,
    val chapter: Chapter?,
    val replay: List<Comment>?,
    val discountVip: Boolean,
    val commentBook: CommentBook?,
    val userVipLevel: Int,
    val userVipType: Int,
) {
    /**
     * True only when isVote is exactly 1; 0, 2 or any other value reads as not voted.
     */
    val isVoted: Boolean
        get() = isVote == 1

    var pinned = false


    companion object {
        /**
         * Passes every constructor field through, so replay and the other references are shared
         * with the source, and the new comment's pinned starts false whatever the source held.
         */
        @JvmStatic
        fun copy(comment: Comment) = comment.run {
            Comment(
                commentId = commentId,
                type = type,
                target = target,
                top = top,
                good = good,
                parentId = parentId,
                userId = userId,
                commentTitle = commentTitle,
                commentContent = commentContent,
                commentTimeSeconds = commentTimeSeconds,
                commentTime = commentTime,
                sender = sender,
                voteNum = voteNum,
                isVote = isVote,
                userNick = userNick,
                userAvatar = userAvatar,
                isVip = isVip,
                isAuthor = isAuthor,
                chapter = chapter,
                replay = replay,
                discountVip = discountVip,
                commentBook = commentBook,
                userVipLevel = userVipLevel,
                userVipType = userVipType,
            )
        }
    }

}
