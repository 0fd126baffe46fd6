/*
 * Forwards a change-email code-check Message unchanged into the model's verifyResultSubject.
 */
package app.framework.common.ui.settings.email.resetpwd

import app.model.Message

class ResetPwdViewModelVerifyEmailCodeFromChangEmailDisposableClosure(private val model: ResetPwdViewModel) :
    (Message) -> Unit {

    override fun invoke(it: Message) {
        model.verifyResultSubject.onNext(it)
    }

}
