/*
 * Reports a code-check failure by pushing a Message built from ErrorParser's code and description
 * into the model's errorSubject.
 */
package app.framework.common.ui.settings.email.resetpwd

import errors.ErrorParser
import app.model.Message

class ResetPwdViewModelVerifyEmailCodeDisposableClosure2(private val model: ResetPwdViewModel) :
    (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        model.errorSubject.onNext(
            Message(
                ErrorParser.parse(throwable).code,
                ErrorParser.parse(throwable).desc
            )
        )
    }

}
