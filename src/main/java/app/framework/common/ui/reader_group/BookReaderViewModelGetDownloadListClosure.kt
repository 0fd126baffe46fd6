/*
 * Caches a fetched download list in the view model's download cache, keyed by the chapter id as a
 * string.
 */
package app.framework.common.ui.reader_group

import app.model.ChapterDownloadList

class BookReaderViewModelGetDownloadListClosure(private val model: BookReaderViewModel, private val chapterId: Int) :
    (ChapterDownloadList) -> Unit {

    override fun invoke(it: ChapterDownloadList) {
        model.downloadCache.put(chapterId.toString(), it)
    }
}
