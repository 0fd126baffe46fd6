/*
 * Reacts to each state of a payment order request. Loading shows the purchasing dialog, and Error
 * dismisses it and toasts a converted message. Success hands the order to the purchase flow for
 * the current platform.
 */
package app.framework.common.ui.payment.dialog

import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter
import app.link.DeepLinkRouter
import app.model.PaymentOrder
import resource.Resource
import resource.ResourceStatus

internal class PaymentDialogFragmentEnsureSubscribePaymentOrderClosure(private val fragment: PaymentDialogFragment) :
    (Resource<PaymentOrder>) -> Unit {
    override fun invoke(res: Resource<PaymentOrder>) {
        val status = res.status
        if (status == ResourceStatus.Loading) {
            fragment.loadingDialog.message = fragment.getString(R.string.dialog_text_purchasing)
            fragment.loadingDialog.show()
        } else if (status == ResourceStatus.Success) {
            // With null data the dialog stays open and nothing is launched.
            res.data?.let {
                fragment.loadingDialog.dismiss()
                fragment.paymentClients[fragment.currPlatform].toString()
                // Only "huawei" and "googleplay" use an in-app client keyed by currPlatform,
                // passing the order's skuId and id; if no client is registered there, the safe
                // call launches nothing.
                if (fragment.currPlatform == "huawei" || fragment.currPlatform == "googleplay") {
                    fragment.paymentClients[fragment.currPlatform]?.launchPurchaseFlow(
                        fragment,
                        it.skuId,
                        orderId = it.id
                    )
                } else {
                    // Other platforms pay through the order's web page
                    DeepLinkRouter().openUrlWithSource(fragment.requireContext(), it.paypalUrl)
                }
            }
        } else if (status is ResourceStatus.Error) {
            fragment.loadingDialog.dismiss()
            // The status message and code are turned into display text for the toast.
            val message = StatusCodeConverter.getErrorMessage(fragment.requireContext(), status.message, status.code)
            ToastUtil.show(fragment.requireContext(), message)
        }
    }
}
