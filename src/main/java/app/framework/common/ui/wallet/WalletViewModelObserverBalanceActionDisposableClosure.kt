package app.framework.common.ui.wallet

import app.framework.common.injection.RepositoryProvider

internal class WalletViewModelObserverBalanceActionDisposableClosure(
    private val viewModel: WalletViewModel
) : (Int) -> Boolean {
    // Lets a balance action through only for a logged-in user (positive id).
    override fun invoke(it: Int): Boolean {
        // The tick value is ignored; a user id of zero or less blocks the action.
        return RepositoryProvider.getUserId() > 0
    }
}
