/*
 * Forwards each Message from a successful send to syncStore, where LoginEmailFragment shows
 * success.
 */
package app.framework.common.ui.login.email

import app.model.Message

internal class EmailLoginViewModelSendLoginEmailCodeDisposableClosure(
    private val viewModel: EmailLoginViewModel
) : (Message) -> Unit {

    override fun invoke(t: Message) {
        viewModel.syncStore.onNext(t)
    }
}
