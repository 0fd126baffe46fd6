/*
 * Turns a failure into a Message holding the parsed error code and description, then pushes it to
 * the model's errorSubject.
 */
package app.framework.common.ui.settings.email.changeemail

import app.model.Message
import u8.ErrorParser

internal class ChangeEmailViewModelVerifyEmailCodeFromChangEmailDisposableClosure2(private val model: ChangeEmailViewModel) : Function1<Throwable, Unit> {
  override fun invoke(error: Throwable) {
    val errors = model.errorSubject
    val code = ErrorParser.parse(error).code
    val desc = ErrorParser.parse(error).desc
    errors.onNext(Message(code, desc))
  }
}
