/*
 * Turns a failed send's Throwable into a parsed code and description Message on adsStore, which
 * LoginEmailFragment displays.
 */
package app.framework.common.ui.login.email

import errors.parse
import app.model.Message

internal class EmailLoginViewModelSendLoginEmailCodeDisposableClosure2(
    private val viewModel: EmailLoginViewModel
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        viewModel.adsStore.onNext(Message(t.parse().code, t.parse().desc))
    }
}
