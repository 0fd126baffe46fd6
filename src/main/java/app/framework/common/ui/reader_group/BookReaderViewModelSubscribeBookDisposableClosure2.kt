/*
 * Handles a failed book subscription: when refreshChapter is set it only reloads through
 * refreshChapter(0, false); otherwise it publishes an Error resource with the parsed code and
 * description and no data.
 */
package app.framework.common.ui.reader_group

import errors.ErrorParser
import resource.Resource
import resource.ResourceStatus

internal class BookReaderViewModelSubscribeBookDisposableClosure2(private val refreshChapter: Boolean, private val model: BookReaderViewModel) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        if (refreshChapter) {
            model.refreshChapter(0, false)
        } else {
            val code = ErrorParser.parse(error).code
            val desc = ErrorParser.parse(error).desc
            model.subscribeStateSubject.onNext(Resource(ResourceStatus.Error(code, desc), null))
        }
    }
}
