/*
 * Immutable record of one read book: chapter, position, read time, update time, cover data and
 * class names, where section and cover may be null.
 */
package app.model

data class ReadLogItem(
    val bookId: Int,
    val bookName: String,
    val chapterId: Int,
    val chapterTitle: String,
    val chapterCode: Int,
    val position: Int,
    val readTime: Long,
    val bookCover: String,
    val section: Int?,
    val bookUpdate: Long,
    val lastChapterCode: Int,
    val className: String,
    val subclassName: String,
    val cover: BookCover?
)
