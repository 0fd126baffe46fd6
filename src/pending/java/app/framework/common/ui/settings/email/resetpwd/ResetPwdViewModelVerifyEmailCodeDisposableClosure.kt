/*
 * Forwards a verified-code Message unchanged to the model's verifyResultSubject.
 */
package app.framework.common.ui.settings.email.resetpwd

import app.model.Message

class ResetPwdViewModelVerifyEmailCodeDisposableClosure(private val model: ResetPwdViewModel) :
    (Message) -> Unit {

    override fun invoke(it: Message) {
        model.verifyResultSubject.onNext(it)
    }

}
