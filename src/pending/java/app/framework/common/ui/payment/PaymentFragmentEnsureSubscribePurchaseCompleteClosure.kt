/*
 * Resumes unfinished purchases. For a non-empty list it shows a loading dialog that a touch
 * outside cannot cancel, then sends one verification request per order to the view model's verify
 * subject. An empty list does nothing.
 */
package app.framework.common.ui.payment

import com.cozyread.app.R
import app.model.PaymentOrder

internal class PaymentFragmentEnsureSubscribePurchaseCompleteClosure(private val fragment: PaymentFragment) : (List<PaymentOrder>) -> Unit {
    override fun invoke(orderList: List<PaymentOrder>) {
        if (orderList.isNotEmpty()) {
            fragment.loadingDialog.message = fragment.getString(R.string.dialog_text_finish_purchase)
            fragment.loadingDialog.setCanceledOnTouchOutside(false)
            fragment.loadingDialog.show()
            for (order in orderList) {
                // The counter is raised before onNext, so it already includes this order even if
                // the request produces its result during the call.
                fragment.pendingPurchases.getAndIncrement()
                // Each request carries the app's package name together with the order's product,
                // receipt, order and transaction ids.
                fragment.viewModel.verifySubject.onNext(
                    PurchaseVerifyRequest(
                        packageName = fragment.requireContext().packageName,
                        productId = order.productId,
                        receipt = order.receipt,
                        orderId = order.orderId,
                        transactionId = order.transactionId
                    )
                )
            }
        }
    }
}
