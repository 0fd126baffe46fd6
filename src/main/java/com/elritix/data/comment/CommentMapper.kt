package com.elritix.data.comment

import app.comment.model.Comment
import app.comment.model.CommentBook
import app.mapper.map
import app.model.Chapter
import com.elritix.data.comment.network.model.CommentModel

/**
 * A comment as the server sends it, as the app shows it. The vote flag is folded to 0 or 1, so any
 * nonzero value, for example 2, becomes 1.
 */
fun CommentModel.toComment(): Comment = Comment(
    commentId, type, target, top, good, parentId, userId, commentTitle, commentContent,
    commentTimeSeconds, commentTime, sender, voteNum, if (isVote == 0) 0 else 1, userNick, userAvatar,
    isVip, isAuthor, chapter?.let { Chapter(it.id, it.bookId, it.title, 0, price = 0) },
    replay?.map { it.toComment() }, discountVip,
    commentBook?.let { CommentBook(it.bookId, it.bookName, it.bookStatus, it.className, it.bookWords, it.cover?.map()) },
    userVipLevel, userVipType,
)
