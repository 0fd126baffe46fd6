/*
 * Describes one chapter in a free-order list, with its book, status and timing values.
 */
package app.freeorder

import app.model.BookCover

data class FreeOrderChapter(
    val bookId: Int,
    val chapterId: Int,
    val bookCover: BookCover,
    val bookName: String,
    val chapterTitle: String,
    val status: String,
    val endTime: Long,
    val countDown: Long,
)
