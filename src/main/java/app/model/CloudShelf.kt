/*
 * Read-only shelf entry for one book; cover is the only nullable field, so readers must handle its
 * absence.
 */
package app.model

data class CloudShelf(
    val bookId: Int,
    val favTime: Long,
    val bookName: String,
    val bookUpdate: Long,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val cover: BookCover?,
    val isGive: Boolean,
    val status: Int,
    val subclassName: String
)
