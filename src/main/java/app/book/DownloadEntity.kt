/*
 * Mutable per-user record of a book's download state and chapter counts; every field has a
 * default, so it can be built empty and filled later.
 */
package app.book

data class DownloadEntity(
    var userId: Int = 0,
    var bookId: Int = 0,
    var bookName: String = "",
    var subClassName: String = "",

    var cover: ImageEntity? = null,

    var downloadState: Int = 0,

    var downloadedChapterNum: Int = 0,
    var chapterId: Int = 0,
    var updateTime: Long = 0L,
    var downloadingChapterNum: Int = 0
)
