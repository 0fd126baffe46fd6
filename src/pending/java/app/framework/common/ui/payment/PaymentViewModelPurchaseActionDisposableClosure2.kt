/*
 * Ignores the restored list and republishes userLocale's pending orders to orderListSubject.
 */
package app.framework.common.ui.payment

import cd.RestoreSku

internal class PaymentViewModelPurchaseActionDisposableClosure2(
    private val self: PaymentViewModel
) : (List<RestoreSku>) -> Unit {
    override fun invoke(list: List<RestoreSku>) {
        self.orderListSubject.onNext(self.userLocale.pendingOrders())
    }
}
