/*
 * Turns a subscribe-info failure into SubscribeEvent.Failure, using the code and description
 * ErrorParser extracts from the throwable, and sends it to readerSettingsSubject.
 */
package app.framework.common.ui.reader_group

import errors.ErrorParser
import subscription.SubscribeEvent

internal class BookReaderViewModelRequestSubscribeInfoDisposableClosure2(private val model: BookReaderViewModel) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        val code = ErrorParser.parse(error).code
        val desc = ErrorParser.parse(error).desc
        model.readerSettingsSubject.onNext(SubscribeEvent.Failure(code, desc))
    }
}
