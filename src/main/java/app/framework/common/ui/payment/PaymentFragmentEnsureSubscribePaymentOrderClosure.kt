/*
 * Handles the order-creation step of a purchase. Loading shows the dialog with the purchasing
 * text. Success dismisses it and hands the order either to an in-app billing client or to a URL
 * opener. Error dismisses it and toasts a converted message. Any other status does nothing.
 */
package app.framework.common.ui.payment

import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter
import app.link.DeepLinkRouter
import app.model.PaymentOrder
import resource.Resource
import resource.ResourceStatus

internal class PaymentFragmentEnsureSubscribePaymentOrderClosure(private val fragment: PaymentFragment) : (Resource<PaymentOrder>) -> Unit {
    override fun invoke(resource: Resource<PaymentOrder>) {
        if (resource.status == ResourceStatus.Loading) {
            fragment.loadingDialog.message = fragment.getString(R.string.dialog_text_purchasing)
            fragment.loadingDialog.show()
        } else if (resource.status == ResourceStatus.Success) {
            // A Success without data returns before the dismiss, so the dialog stays visible.
            val order = resource.data ?: return
            fragment.loadingDialog.dismiss()

            // Only huawei and googleplay use a billing client, looked up by platform name. With no
            // client registered for that name, the ?. call skips the launch without any message.
            // Every other platform opens the order's PayPal URL, tagged with the fragment's
            // source.
            if (fragment.currPlatform == "huawei" || fragment.currPlatform == "googleplay") {
                fragment.paymentClients[fragment.currPlatform]?.launchPurchaseFlow(fragment, order.skuId, orderId = order.id)
            } else {
                DeepLinkRouter().openUrlWithSource(fragment.requireContext(), order.paypalUrl, source = fragment.source)
            }
        } else if (resource.status is ResourceStatus.Error) {
            fragment.loadingDialog.dismiss()

            val error = StatusCodeConverter.getErrorMessage(
                fragment.requireContext(),
                resource.status.message,
                resource.status.code
            )
            ToastUtil.show(fragment.requireContext(), error)
        }
    }
}
