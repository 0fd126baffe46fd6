/*
 * Handles the result of creating a payment order for the direct payment dialog. When the order
 * arrives, the store channels start a purchase flow through the payment client for that channel,
 * and any other channel opens the order's PayPal URL. An error shows a toast built from the status
 * message and code. Loading and other statuses do nothing.
 */
package app.framework.common.ui.payment.dialog

import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter
import app.ui.binding.PurchaseLoadingBinding
import group.deny.platform_api.payment.IPaymentClient
import app.link.DeepLinkRouter
import app.model.PaymentOrder
import resource.Resource
import resource.ResourceStatus

internal class DirectPaymentFragmentEnsureSubscribePaymentOrderClosure(private val fragment: DirectPaymentFragment) : (Resource<PaymentOrder>) -> Unit {
    override fun invoke(resource: Resource<PaymentOrder>) {
        when (val status = resource.status) {
            ResourceStatus.Success -> {
                val order = resource.data
                if (order != null) {
                    fragment.apply {
                        // Only these two channels go through an IPaymentClient. If no client is
                        // registered for the channel, the `?.` call skips the purchase and nothing
                        // happens.
                        if (paymentChannel == "huawei" || paymentChannel == "googleplay") {
                            val client: IPaymentClient? = paymentClients[paymentChannel]
                            client?.launchPurchaseFlow(fragment, order.skuId, orderId = order.id)
                        } else {
                            // Every other channel, including a blank one, opens order.paypalUrl. A
                            // null source is sent as "0".
                            DeepLinkRouter().openUrlWithSource(requireContext(), order.paypalUrl, source = source ?: "0")
                        }
                        mBinding.flLoadingPurchase.visibility
                    }
                }
            }
            is ResourceStatus.Error -> {
                val errorMessage = StatusCodeConverter.getErrorMessage(fragment.requireContext(), status.message, status.code)
                ToastUtil.show(fragment.requireContext(), errorMessage)
            }
            else -> {}
        }
    }
}
