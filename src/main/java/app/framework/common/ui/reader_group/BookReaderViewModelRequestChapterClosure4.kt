/*
 * Reduces a chapter state and download list pair to the chapter state alone.
 */
package app.framework.common.ui.reader_group

import app.reader.chapter.ChapterState
import app.model.ChapterDownloadList

internal object BookReaderViewModelRequestChapterClosure4 : Function1<Pair<ChapterState, ChapterDownloadList>, ChapterState> {
    override fun invoke(p: Pair<ChapterState, ChapterDownloadList>) = p.first
}
