/*
 * Turns a password-change failure into a Message of the parsed code and description, then pushes
 * it to the model's errorSubject.
 */
package app.framework.common.ui.settings.email.resetpwd

import errors.ErrorParser
import app.model.Message

class ResetPwdViewModelSetEmailPassDisposableClosure2(private val model: ResetPwdViewModel) :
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
