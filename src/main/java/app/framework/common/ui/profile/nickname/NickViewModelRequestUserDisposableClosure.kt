/*
 * Pushes a loaded user into userSubject, which the nickname fragment uses to fill its input field.
 */
package app.framework.common.ui.profile.nickname

import app.model.User as UserInfo

class NickViewModelRequestUserDisposableClosure(private val viewModel: NickViewModel) : (UserInfo) -> Unit {
    override fun invoke(it: UserInfo) {
        viewModel.userSubject.onNext(it)
    }
}
