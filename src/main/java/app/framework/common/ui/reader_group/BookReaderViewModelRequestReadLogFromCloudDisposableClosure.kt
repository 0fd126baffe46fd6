/*
 * Predicate that is true for read logs pointing at a chapter other than the given id.
 */
package app.framework.common.ui.reader_group

import app.model.ReadLog

internal class BookReaderViewModelRequestReadLogFromCloudDisposableClosure(private val chapterId: Int) : Function1<ReadLog, Boolean> {
    override fun invoke(readLog: ReadLog) = readLog.chapterId != chapterId
}
