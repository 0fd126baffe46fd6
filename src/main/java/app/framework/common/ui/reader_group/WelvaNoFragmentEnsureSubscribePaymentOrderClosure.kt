/*
 * Turns each payment-order state into UI on WelvaNoFragment. Loading shows the shared loading
 * dialog with the purchasing text. A success with an order dismisses the dialog and starts
 * checkout. An error dismisses it and toasts a message built from the error's message and code.
 */
package app.framework.common.ui.reader_group

import com.cozyread.app.R
import com.google.android.play.core.assetpacks.asToast
import app.framework.common.errorMessage as asMessage
import app.link.DeepLinkRouter
import app.model.PaymentOrder
import resource.Resource
import resource.ResourceStatus

internal class WelvaNoFragmentEnsureSubscribePaymentOrderClosure(
	private val fragment: WelvaNoFragment
) : (Resource<PaymentOrder>) -> Unit {

	override fun invoke(resource: Resource<PaymentOrder>) {
		when (val status = resource.status) {
			ResourceStatus.Loading -> {
				fragment.mLoadingDialog.message = fragment.getString(R.string.dialog_text_purchasing)
				fragment.mLoadingDialog.show()
			}
			ResourceStatus.Success -> {
				val order = resource.data
				if (order != null) {
					fragment.mLoadingDialog.dismiss()
					val client = fragment.paymentClients[fragment.currentPlatform]
					val id = client.toString()
					// Only "huawei" and "googleplay" run the mapped client's purchase flow, with
					// the order's skuId and id; every other platform opens the order's paypalUrl
					// instead.
					if (fragment.currentPlatform == "huawei" || fragment.currentPlatform == "googleplay") {
						client?.launchPurchaseFlow(fragment, order.skuId, orderId = order.id)
					} else {
						DeepLinkRouter().openUrlWithSource(fragment.requireContext(), order.paypalUrl)
					}
				}
			}
			is ResourceStatus.Error -> {
				fragment.mLoadingDialog.dismiss()
				val context = fragment.requireContext()
				fragment.requireContext().asToast(context.asMessage(status.message, status.code))
			}
			else -> {}
		}
	}
}
