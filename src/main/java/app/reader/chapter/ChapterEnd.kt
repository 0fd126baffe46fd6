/*
 * End state; ChapterState gets a null next link, whatever nextChapterId holds.
 */
package app.reader.chapter

data class ChapterEnd(
    val bookId: String,
    val chapterId: Int,
    val preChapterId: Int?,
    val nextChapterId: Int? = null
) : ChapterState(chapterId, preChapterId, null)
