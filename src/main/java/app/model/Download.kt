/*
 * Read-only download entry; cover is its only nullable field, so readers must handle a missing
 * cover.
 */
package app.model

data class Download(
    val userId: Int,
    val bookId: Int,
    val bookName: String,
    val subClassName: String,
    val cover: BookCover?,
    val downloadState: Int,
    val downloadedChapterNum: Int,
    val chapterId: Int,
    val updateTime: Long,
    val downloadingChapterNum: Int
)
