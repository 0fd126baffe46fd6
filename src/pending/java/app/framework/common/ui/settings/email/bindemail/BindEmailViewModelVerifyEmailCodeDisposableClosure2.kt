/*
 * Ignores the received Message and returns the user repository's fetchUserInfo source, so a code
 * check can be chained into reloading the user.
 */
package app.framework.common.ui.settings.email.bindemail

import io.reactivex.SingleSource
import app.model.Message
import app.model.UserInfo

internal class BindEmailViewModelVerifyEmailCodeDisposableClosure2(private val viewModel: BindEmailViewModel) :
    (Message) -> SingleSource<out UserInfo> {
    override fun invoke(message: Message): SingleSource<out UserInfo> {
        return viewModel.userRepository.fetchUserInfo()
    }
}
