/*
 * Error handler for the refresh path: parses the failure and publishes its code and description as
 * an Error status on the load state subject.
 */
package app.framework.common.ui.reader_group

import errors.ErrorParser
import resource.ResourceStatus

class BookReaderViewModelRefreshChapterPrepareClosure3(private val model: BookReaderViewModel) :
    (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        model.loadStateSubject.onNext(
            ResourceStatus.Error(
                ErrorParser.parse(it).code,
                ErrorParser.parse(it).desc
            )
        )
    }
}
