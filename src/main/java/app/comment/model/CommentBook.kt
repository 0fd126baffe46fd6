/*
 * Describes the book a comment refers to, with an optional cover.
 */
package app.comment.model

import app.model.BookCover

data class CommentBook(
    val bookId: Int,
    val bookName: String,
    val bookStatus: Int,
    val className: String,
    val bookWords: Int,
    val cover: BookCover?
)
