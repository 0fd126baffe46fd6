/*
 * Discards the received user and emits a retry signal on the view model's retrySubject.
 */
package app.framework.common.ui.profile.nickname

import app.model.User as UserInfo

class NickViewModelLoginWithUUIDThrowableClosure(private val viewModel: NickViewModel) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        viewModel.retrySubject.onNext(Any())
    }
}
