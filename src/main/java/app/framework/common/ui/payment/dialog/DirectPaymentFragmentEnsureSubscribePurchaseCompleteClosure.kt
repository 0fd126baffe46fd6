/*
 * Turns completed purchase orders into CompleteOrder requests on the view model, one per order,
 * each tagged with the app's package name. The fragment's counter goes up once per order before
 * that order's request is emitted. The result handler counts it back down to know when every
 * pending order has been answered. An empty list does nothing.
 */
package app.framework.common.ui.payment.dialog

import app.framework.common.ui.payment.CompleteOrder as OrderRequest
import app.model.PaymentOrder

internal class DirectPaymentFragmentEnsureSubscribePurchaseCompleteClosure(private val fragment: DirectPaymentFragment) : (List<PaymentOrder>) -> Unit {
    override fun invoke(list: List<PaymentOrder>) {
        if (list.isNotEmpty()) {
            list.forEach { order ->
                fragment.apply {
                    counter.getAndIncrement()
                    viewModel.orderRequestSubject.onNext(
                            OrderRequest(
                                    requireContext().packageName,
                                    order.skuId,
                                    order.note,
                                    order.id,
                                    order.channel))
                }
            }
        }
    }
}
