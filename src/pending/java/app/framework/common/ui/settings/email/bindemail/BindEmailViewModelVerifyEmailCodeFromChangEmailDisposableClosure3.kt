/*
 * Drops the incoming Message and returns the fetchUserInfo source of the user repository, so a
 * verified code can be followed by a user reload.
 */
package app.framework.common.ui.settings.email.bindemail

import io.reactivex.SingleSource
import app.model.Message
import app.model.UserInfo

internal class BindEmailViewModelVerifyEmailCodeFromChangEmailDisposableClosure3(private val viewModel: BindEmailViewModel) :
    (Message) -> SingleSource<out UserInfo> {
    override fun invoke(message: Message): SingleSource<out UserInfo> {
        return viewModel.userRepository.fetchUserInfo()
    }
}
