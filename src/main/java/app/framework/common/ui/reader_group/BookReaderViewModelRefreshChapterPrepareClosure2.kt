/*
 * Builds the chapter request that starts or refreshes reading. It auto-subscribes if either the
 * extension or the caller asks, uses the extension's price position, and leaves the catalog
 * unrefreshed.
 */
package app.framework.common.ui.reader_group

import app.model.BookExtension
import app.reader.chapter.ChapterState
import io.reactivex.Single

class BookReaderViewModelRefreshChapterPrepareClosure2(
    private val model: BookReaderViewModel,
    private val autoSub: Boolean,
    private val unlockSelected: Int
) : (BookExtension) -> Single<ChapterState> {

    override fun invoke(it: BookExtension): Single<ChapterState> = with(model) {
        // Current chapter first, then the start chapter, then the book's saved chapter, then its first chapter
        val chapId = mCurrentChapter?.chapterId
            ?: if (startChapterId > 0) startChapterId else it.chapterId.takeIf { it > 0 }
            ?: it.firstChapterId
        // A resolved id of 0 is sent as -1. For example, with no current, start or saved chapter
        // and a first chapter id of 0, the request uses -1.
        requestChapter(
            chapId.takeIf { it != 0 } ?: -1,
            it.autoSubscribe || autoSub,
            pricePosition = it.chapterPosition,
            retryCount = 0,
            refreshCatalog = false,
            unlockSelected = unlockSelected
        )
    }
}
