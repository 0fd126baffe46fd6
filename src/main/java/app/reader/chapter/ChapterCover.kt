/*
 * Cover page state; ChapterState gets a null previous link, whatever preChapterId holds.
 */
package app.reader.chapter

data class ChapterCover(
    val bookId: String,
    val chapterId: Int,
    val preChapterId: Int? = null,
    val nextChapterId: Int?
) : ChapterState(chapterId, null, nextChapterId)
