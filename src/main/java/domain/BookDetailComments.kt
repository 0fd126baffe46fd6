package domain

import app.comment.model.Comment

/** The comments the book page shows: the recommended ones and the latest ones (each null when the server sends none). */
data class BookDetailComments(
    val recommendComments: List<Comment>?,
    val latestComments: List<Comment>?
)
