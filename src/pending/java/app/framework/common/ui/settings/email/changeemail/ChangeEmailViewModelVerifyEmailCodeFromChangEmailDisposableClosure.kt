/*
 * Forwards a verification message to the model's verifyResultSubject, which is the same step done
 * inline in doOnSuccess.
 */
package app.framework.common.ui.settings.email.changeemail

import app.model.Message

internal class ChangeEmailViewModelVerifyEmailCodeFromChangEmailDisposableClosure(private val model: ChangeEmailViewModel) : Function1<Message, Unit> {
  override fun invoke(message: Message) {
    model.verifyResultSubject.onNext(message)
  }
}
