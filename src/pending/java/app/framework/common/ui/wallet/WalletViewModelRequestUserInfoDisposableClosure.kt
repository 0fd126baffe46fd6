/*
 * Pushes each received user into the view model's userSubject, which re-emits it to its
 * subscribers.
 */
package app.framework.common.ui.wallet

import model.User

internal class WalletViewModelRequestUserInfoDisposableClosure(
    private val viewModel: WalletViewModel
) : (User) -> Unit {
    override fun invoke(user: User) {
        viewModel.userSubject.onNext(user)
    }
}
