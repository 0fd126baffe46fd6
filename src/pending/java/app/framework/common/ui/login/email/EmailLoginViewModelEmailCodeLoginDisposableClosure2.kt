/*
 * Error handler that turns a Throwable, through parse, into a Message of code and description on
 * adsStore.
 */
package app.framework.common.ui.login.email

import errors.parse
import app.model.Message

internal class EmailLoginViewModelEmailCodeLoginDisposableClosure2(
    private val viewModel: EmailLoginViewModel,
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        viewModel.adsStore.onNext(Message(t.parse().code, t.parse().desc))
    }
}
