/*
 * Holds one bookshelf entry: book status, chapter progress, badge, folder and sort order. Only
 * bookUpdateState can change after creation. cover may be null, and subclassName defaults to
 * "default" while subClassName has no default.
 */
package app.model

data class BookShelfItem(
    val sectionId: Int,
    val bookStatus: Int,
    val bookUpdate: Long,
    val bookChapters: Int,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val isGive: Int,
    val cover: BookCover?,
    val badgeText: String,
    val badgeColor: String,
    val tId: String,
    val bookId: Int,
    val folderName: String,
    val userId: Int,
    val bookName: String,
    val subClassName: String,
    val orderFile: Float,
    val order: Float,
    val top: Int,
    val createTime: Long,
    var bookUpdateState: Boolean,
    val subclassName: String = "default",
)
