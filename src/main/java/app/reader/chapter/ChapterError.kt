/*
 * Chapter state with only book, chapter and neighbour ids, passed unchanged to ChapterState.
 */
package app.reader.chapter

data class ChapterError(
    val bookId: String,
    val chapterId: Int,
    val preChapterId: Int?,
    val nextChapterId: Int?
) : ChapterState(chapterId, preChapterId, nextChapterId)
