/*
 * Same shape as ChapterError: ids only, both neighbour links passed unchanged to ChapterState.
 */
package app.reader.chapter

data class ChapterLoading(
    val bookId: String,
    val chapterId: Int,
    val preChapterId: Int?,
    val nextChapterId: Int?
) : ChapterState(chapterId, preChapterId, nextChapterId)
