/*
 * Maps the throwable through ErrorParser into a Message with its code and description and emits
 * that on the view model's errorSubject.
 */
package app.framework.common.ui.settings.email.bindemail

import errors.ErrorParser
import app.model.Message

internal class BindEmailViewModelVerifyEmailCodeFromChangEmailDisposableClosure2(private val viewModel: BindEmailViewModel) :
    (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        viewModel.errorSubject.onNext(Message(ErrorParser.parse(p1).code, ErrorParser.parse(p1).desc))
    }
}
