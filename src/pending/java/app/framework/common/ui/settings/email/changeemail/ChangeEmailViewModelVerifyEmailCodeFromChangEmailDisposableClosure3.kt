/*
 * Ignores the verification message and returns a fresh user fetch from the model's user
 * repository, like the flatMap step during verification.
 */
package app.framework.common.ui.settings.email.changeemail

import app.model.Message
import app.model.UserInfo
import jd.ChapterResult

internal class ChangeEmailViewModelVerifyEmailCodeFromChangEmailDisposableClosure3(private val model: ChangeEmailViewModel) : Function1<Message,
    ChapterResult<out UserInfo>> {
  override fun invoke(message: Message): ChapterResult<out UserInfo> = model.userRepository.getUserInfo()
}
