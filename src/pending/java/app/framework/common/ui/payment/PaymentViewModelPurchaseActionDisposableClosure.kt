/*
 * Saves each restored purchase's id, token and order id into userLocale, passing null as the
 * fourth value.
 */
package app.framework.common.ui.payment

import cd.RestoreSku

internal class PaymentViewModelPurchaseActionDisposableClosure(
    private val self: PaymentViewModel
) : (List<RestoreSku>) -> Unit {
    override fun invoke(list: List<RestoreSku>) {
        // An empty list saves nothing.
        for (restoreSku in list) {
            self.userLocale.saveOrder(restoreSku.id, restoreSku.token, restoreSku.orderId, null)
        }
    }
}
