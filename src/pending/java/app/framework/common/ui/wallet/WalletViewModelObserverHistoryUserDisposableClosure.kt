/*
 * Forwards each received list of users into the view model's historySubject, which re-emits it to
 * its subscribers.
 */
package app.framework.common.ui.wallet

import model.User

internal class WalletViewModelObserverHistoryUserDisposableClosure(
    private val viewModel: WalletViewModel
) : (List<User>) -> Unit {
    override fun invoke(users: List<User>) {
        viewModel.historySubject.onNext(users)
    }
}
