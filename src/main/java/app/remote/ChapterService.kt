package app.remote

import app.model.Message
import io.reactivex.Single

/** The issue reports' interface as its callers name it. */
typealias IssueReportRepository = ChapterService

interface ChapterService {
    /**
     * The chapter range is given by start and end ids together with a sort order string.
     */
    fun reportChapterIssue(bookId: Int, chapterStart: Int, chapterEnd: Int, sortOrder: String, token: String): Single<Message>
    fun setToken(token: String)
}
