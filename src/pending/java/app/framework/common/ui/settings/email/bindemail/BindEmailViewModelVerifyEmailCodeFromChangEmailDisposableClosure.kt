/*
 * Forwards the verification Message itself to verifySubject, without reloading the user first.
 */
package app.framework.common.ui.settings.email.bindemail

import app.model.Message

internal class BindEmailViewModelVerifyEmailCodeFromChangEmailDisposableClosure(private val viewModel: BindEmailViewModel) :
    (Message) -> Unit {
    override fun invoke(p1: Message) {
        viewModel.verifySubject.onNext(p1)
    }
}
