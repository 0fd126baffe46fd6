/*
 * Maps a code-check Message to a fresh user fetch from the model's repository, ignoring the
 * Message itself.
 */
package app.framework.common.ui.settings.email.resetpwd

import app.model.Message
import app.model.User as UserInfo
import io.reactivex.Single

class ResetPwdViewModelVerifyEmailCodeDisposableClosure3(private val model: ResetPwdViewModel) :
    (Message) -> Single<out UserInfo> {

    override fun invoke(it: Message): Single<out UserInfo> {
        return model.userRepository.getUserInfo()
    }

}
