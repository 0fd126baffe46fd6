/*
 * Caches a loaded chapter state under its id and, when book info is available, emits a
 * CoverPageSource event followed by a Loading status. The source pairs the requested chapter id
 * with the neighbour ids of the view model's current chapter and the paragraph count, or 0 when
 * none is known. The state is returned unchanged.
 */
package app.framework.common.ui.reader_group

import app.reader.chapter.ChapterState
import com.welvano.app.model.CoverPageSource
import app.framework.common.ui.reader_group.PageEvent as ChapterLoadResult
import resource.ResourceStatus

internal class BookReaderViewModelRequestChapterClosure(
    private val model: BookReaderViewModel,
    private val chapterId: Int,
    private val position: Int,
    private val direction: Int
) : Function1<ChapterState, ChapterState> {
    override fun invoke(chapterState: ChapterState): ChapterState {
        model.chapterCache[chapterId] = chapterState
        // The cache write above happens even when book info is missing and nothing is emitted.
        val book = model.bookInfoSubject.value?.book ?: return chapterState
        val chapter = model.mCurrentChapter
        val prevId = chapter.preChapterId
        val nextId = chapter.nextChapterId
        val paragraphCount = model.paragraphCountSubject.value?.data ?: 0
        val source = CoverPageSource(book, chapterId, prevId, nextId, paragraphCount)
        val result = ChapterLoadResult(chapterId, position, direction, imgChapter = false, imProvider = source)
        model.chapterLoadSubject.onNext(result)
        model.loadStateSubject.onNext(ResourceStatus.Loading)
        return chapterState
    }
}
