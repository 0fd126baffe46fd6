/*
 * Forwards the reloaded user to the view model's verifySubject, which tells its observers that
 * verification succeeded.
 */
package app.framework.common.ui.settings.email.bindemail

import app.model.UserInfo

internal class BindEmailViewModelVerifyEmailCodeDisposableClosure3(private val viewModel: BindEmailViewModel) :
    (UserInfo) -> Unit {
    override fun invoke(p1: UserInfo) {
        viewModel.verifySubject.onNext(p1)
    }
}
