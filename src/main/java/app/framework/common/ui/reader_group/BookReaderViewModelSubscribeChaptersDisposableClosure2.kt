/*
 * Treats the received value as a Throwable, parses it with ErrorParser and emits the code and
 * description as a pair on chapterErrorSubject.
 */
package app.framework.common.ui.reader_group

import errors.ErrorParser

internal class BookReaderViewModelSubscribeChaptersDisposableClosure2(private val model: BookReaderViewModel) : Function1<Any?, Unit> {
    override fun invoke(error: Any?) {
        error as Throwable
        val code = ErrorParser.parse(error).code
        val desc = ErrorParser.parse(error).desc
        model.chapterErrorSubject.onNext(Pair(code, desc))
    }
}
