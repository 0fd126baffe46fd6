/*
 * Zip combiner that pairs a chapter state with its download list unchanged, so both results travel
 * downstream as one value.
 */
package app.framework.common.ui.reader_group

import app.model.ChapterDownloadList
import app.reader.chapter.ChapterState

object BookReaderViewModelGetChapterAndBatchSubClosure :
    (ChapterState, ChapterDownloadList) -> Pair<ChapterState, ChapterDownloadList> {

    override fun invoke(chapterStata: ChapterState, downloadList: ChapterDownloadList): Pair<ChapterState, ChapterDownloadList> {
        return chapterStata to downloadList
    }
}
