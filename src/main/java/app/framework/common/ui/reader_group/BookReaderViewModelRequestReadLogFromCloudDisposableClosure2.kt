/*
 * Forwards each received read log, unchanged, to the view model's bookDetailSubject.
 */
package app.framework.common.ui.reader_group

import app.model.ReadLog

internal class BookReaderViewModelRequestReadLogFromCloudDisposableClosure2(private val model: BookReaderViewModel) : Function1<ReadLog, Unit> {
    override fun invoke(readLog: ReadLog) = model.bookDetailSubject.onNext(readLog)
}
