/*
 * Settles payment-completion results for WelvaNoFragment. Loading shows the shared loading dialog.
 * A success carrying data broadcasts its sku and acknowledges the purchase through the payment
 * client mapped by its remark. With code 200 it also records tracking and analytics before the
 * counted summary. An error toasts a message, counts down and tracks the failure.
 */
package app.framework.common.ui.reader_group

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.framework.common.ui.payment.dialog.RechargeSuccessDialog
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.asToast
import group.deny.app.analytics.AnalyticsTracker
import app.framework.common.errorMessage as asMessage
import app.model.PaymentResult
import resource.Resource
import resource.ResourceStatus

internal class WelvaNoFragmentEnsureSubscribeResultClosure(
	private val fragment: WelvaNoFragment
) : (Resource<PaymentResult>) -> Unit {

	override fun invoke(resource: Resource<PaymentResult>) {
		when (val status = resource.status) {
			ResourceStatus.Loading -> {
				fragment.mLoadingDialog.message = fragment.getString(R.string.dialog_text_purchasing)
				fragment.mLoadingDialog.show()
			}
			ResourceStatus.Success -> {
				val data = resource.data ?: return
				val message = data.message
				val code = data.code
				// A code other than 200 inside a success is shown as a toast, but the broadcast,
				// the acknowledgement and the countdown below still run.
				if (code != 200) {
					fragment.requireContext().asToast(message)
				}
				LocalBroadcastManager.getInstance(fragment.requireContext().applicationContext)
					.sendBroadcast(Intent("elritix.intent.action.ACTION_H5_PURCHASE_SUCCESS").putExtra("sku", data.skuId))
				val client = fragment.paymentClients[data.remark]
				client?.acknowledgePurchase(data.purchaseToken, data.skuId)
				if (code == 200) {
					fragment.trackPurchaseResult(data.skuId, "", true)
					// The price is divided by 100 before logging, so a priceValue of 499 logs
					// 4.99; a sku missing from purchaseProducts logs nothing.
					fragment.purchaseProducts.firstOrNull { it.id == data.skuId }?.let {
						AnalyticsTracker.logPurchase(
							(it.priceValue / 100f),
							it.currencyCode,
							fragment.currentBookId().toString()
						)
					}
				}
				// Every result, success or error, takes one off requestCounter; the summary below
				// runs only when the last one settles.
				val count = fragment.requestCounter.decrementAndGet()
				if (count == 0) {
					fragment.mLoadingDialog.dismiss()
					LocalBroadcastManager.getInstance(fragment.requireContext())
						.sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
					// When the result has an event, the recharge dialog appears only if its
					// eventList is non-empty; when it has none, the message is toasted.
					val dialog = data.data.event
					if (dialog != null) {
						if (dialog.eventList.isNotEmpty()) {
							RechargeSuccessDialog()
								.also { it.recommend = data.data }
								.show(fragment.childFragmentManager, "RechargeSuccessDialog")
						}
					} else {
						fragment.requireContext().asToast(message)
					}
					val state = fragment.paymentPage
					val isAutoBuy = fragment.readerViewModel.isWholeSubscribed
					// With whole-book subscription on, no auto-select pending and a non-empty
					// remark naming a different sku, that sku is selected without scrolling;
					// otherwise any already selected sku is selected again with scrolling.
					if (isAutoBuy && fragment.pendingAutoSelect.not() && state.selectedSku !=
						data.remark && data.remark.isNotEmpty()
					) {
						fragment.selectSku(data.remark, scroll = false)
					} else if (state.selectedSku.isNotEmpty()) {
						fragment.selectSku(state.selectedSku, scroll = true)
					}
				}
			}
			is ResourceStatus.Error -> {
				when (status.code) {
					// Codes 9130 and 9131 get the pending-purchase text instead of the generic
					// error message.
					9130, 9131 ->
						fragment.requireContext().asToast(
							fragment.getString(R.string.google_dialog_text_error_pending)
						)
					else ->
						fragment.requireContext().asToast(
							fragment.requireContext().asMessage(
								status.message,
								status.code
							)
						)
				}
				val count = fragment.requestCounter.decrementAndGet()
				if (count == 0) {
					fragment.mLoadingDialog.dismiss()
				}
				// The failure is tracked against the view model's current paymentOrder id, if
				// there is one, with the error code as text.
				val request = fragment.mReaderPaymentDialogViewModel.paymentOrder
				if (request != null) {
					fragment.trackPurchaseResult(request.orderId.orEmpty(), status.code.toString(), false)
				}
			}
			else -> {}
		}
	}
}
