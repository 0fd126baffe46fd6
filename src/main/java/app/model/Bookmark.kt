/*
 * Immutable record tying a user, book and chapter to two positions, a description and a creation
 * time; only id may be null.
 */
package app.model

data class Bookmark(
    val id: Int?,
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val markDesc: String,
    val createTime: Long,
    val userId: Int
)
