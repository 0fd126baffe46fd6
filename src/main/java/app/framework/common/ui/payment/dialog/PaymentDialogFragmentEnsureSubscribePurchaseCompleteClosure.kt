/*
 * Finishes completed purchases. A non-empty order list shows a loading dialog that outside touches
 * cannot cancel. It then sends one completion request per order to the view model's order request
 * subject, raising requestCounter for each one. Each order's note is passed as the purchase token.
 */
package app.framework.common.ui.payment.dialog

import app.framework.common.ui.payment.CompleteOrder as PaymentRequest
import com.cozyread.app.R
import app.model.PaymentOrder

internal class PaymentDialogFragmentEnsureSubscribePurchaseCompleteClosure(private val fragment: PaymentDialogFragment) :
    (List<PaymentOrder>) -> Unit {
    override fun invoke(orders: List<PaymentOrder>) {
        // An empty list shows no dialog and sends nothing.
        if (orders.isNotEmpty()) {
            fragment.loadingDialog.message =
                fragment.getString(R.string.dialog_text_finish_purchase)
            fragment.loadingDialog.setCanceledOnTouchOutside(false)
            fragment.loadingDialog.show()
            orders.forEach { order ->
                fragment.requestCounter.getAndIncrement()
                fragment.viewModel
                    .orderRequestSubject
                    .onNext(
                        PaymentRequest(
                            packageName = fragment.requireContext().packageName,
                            sku = order.skuId,
                            channel = order.channel,
                            orderId = order.id,
                            purchaseToken = order.note
                        )
                    )
            }
        }
    }
}
