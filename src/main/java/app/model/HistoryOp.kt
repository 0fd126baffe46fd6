/*
 * Immutable record pairing a book and chapter with a read time.
 */
package app.model

data class HistoryOp(
    val id: Long,
    val bookId: Int,
    val chapterId: Int,
    val readTime: Int,
)
