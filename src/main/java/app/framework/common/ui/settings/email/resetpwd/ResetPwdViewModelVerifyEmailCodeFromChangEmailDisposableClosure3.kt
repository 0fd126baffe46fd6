/*
 * flatMap step for change-email code checks: discards the Message and returns getUserInfo() from
 * the model's user repository.
 */
package app.framework.common.ui.settings.email.resetpwd

import app.model.Message
import app.model.User as UserInfo
import io.reactivex.Single

class ResetPwdViewModelVerifyEmailCodeFromChangEmailDisposableClosure3(private val model: ResetPwdViewModel) :
    (Message) -> Single<out UserInfo> {

    override fun invoke(it: Message): Single<out UserInfo> {
        return model.userRepository.getUserInfo()
    }

}
