/*
 * Identifies one recommended book by id, name and cover.
 */
package app.freeorder

import app.model.BookCover

data class RecommendBook(
    val bookId: Int,
    val bookName: String,
    val bookCover: BookCover
)
