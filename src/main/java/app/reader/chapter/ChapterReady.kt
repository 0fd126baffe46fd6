/*
 * Chapter state that carries its ChapterDetail with an unlock price and flag. detail is overridden
 * to return content, the same object that is handed up to ChapterState.
 */
package app.reader.chapter

import com.elritix.domain.model.ChapterDetail

data class ChapterReady(
    val bookId: String, val chapterId: Int, val unlockPrice: Int,
    val actualUnlock: Boolean,
    val content: ChapterDetail,
    val preChapterId: Int?,
    val nextChapterId: Int?
) : ChapterState(chapterId, preChapterId, nextChapterId, content) {
    override val detail: ChapterDetail get() = content
}
