/*
 * Handles a failed chapter request: it looks up the chapter's neighbours, records a ChapterError
 * as both the current chapter and the cached entry for that id, and emits an error page event with
 * empty title and description at the requested position and direction.
 */
package app.framework.common.ui.reader_group

import app.reader.chapter.ChapterError
import com.welvano.app.model.ErrorPageSource
import app.framework.common.ui.reader_group.PageEvent as ChapterLoadResult

internal class BookReaderViewModelRequestChapterClosure3(
    private val model: BookReaderViewModel,
    private val chapterId: Int,
    private val position: Int,
    private val direction: Int
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        val (prev, next) = model.getChapterNeighbors(chapterId)
        val state = ChapterError(chapterId = chapterId, preChapterId = prev, bookId = model.bookId.toString(), nextChapterId = next)
        model.mCurrentChapter = state
        model.chapterCache[chapterId] = state
        val fontSize = model.fontSize
        val source = ErrorPageSource(chapterId, prev, next, "", "", fontSize)
        val result = ChapterLoadResult(chapterId, position, direction, imgChapter = true, imProvider = source)
        model.chapterLoadSubject.onNext(result)
    }
}
