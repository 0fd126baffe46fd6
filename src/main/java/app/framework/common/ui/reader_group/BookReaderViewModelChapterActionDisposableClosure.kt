/*
 * Turns any chapter action into a chapter request with chapter id 0, no auto-subscribe, price
 * position 0 and zero retries; only the action's banner id is taken from it.
 */
package app.framework.common.ui.reader_group

import app.reader.chapter.ChapterAction
import app.reader.chapter.ChapterState
import io.reactivex.Single

class BookReaderViewModelChapterActionDisposableClosure(private val model: BookReaderViewModel) :
    (ChapterAction) -> Single<ChapterState> {

    override fun invoke(action: ChapterAction): Single<ChapterState> = action.let {
        model.requestChapter(
            0,
            false,
            pricePosition = 0,
            retryCount = 0,
            bannerId = it.bannerId
        )
    }
}
