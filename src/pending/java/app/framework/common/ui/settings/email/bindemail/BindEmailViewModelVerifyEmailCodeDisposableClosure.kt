/*
 * Converts a throwable into a Message using ErrorParser's code and description, then emits it on
 * the view model's errorSubject.
 */
package app.framework.common.ui.settings.email.bindemail

import errors.ErrorParser
import app.model.Message

internal class BindEmailViewModelVerifyEmailCodeDisposableClosure(private val viewModel: BindEmailViewModel) :
    (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        viewModel.errorSubject.onNext(Message(ErrorParser.parse(p1).code, ErrorParser.parse(p1).desc))
    }
}
