package app.reader.chapter

import app.model.ChapterDownloadList

/** What the reader's unlock page shows: the chapter's batch-unlock options and the reader's balance. */
class ReaderChapterInfo(val downloadList: ChapterDownloadList) {
    var balance: ReaderBalance? = null
}
