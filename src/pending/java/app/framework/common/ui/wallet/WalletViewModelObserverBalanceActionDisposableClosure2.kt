/*
 * For a balance action, asks the view model's searchStore to refresh the user balance and drops
 * the result, keeping only completion or error. The refresh is handed to f_2, and that Completable
 * is returned.
 */
package app.framework.common.ui.wallet

import io.reactivex.Completable
import io.reactivex.internal.operators.completable.f_2

internal class WalletViewModelObserverBalanceActionDisposableClosure2(
    private val viewModel: WalletViewModel
) : (Int) -> Completable {
    override fun invoke(it: Int): Completable {
        return f_2(viewModel.searchStore.refreshUserBalance().ignoreElement())
    }
}
