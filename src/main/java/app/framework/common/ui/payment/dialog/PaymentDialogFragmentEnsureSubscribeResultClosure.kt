/*
 * Turns each subscribe-result emission into UI changes and side effects on the owning
 * PaymentDialogFragment, reading and changing its loadingDialog, requestCounter, isPurchasing,
 * paymentClients and product list. A success refreshes the store balance, broadcasts the purchased
 * sku locally, acknowledges the purchase through the client picked by the result's remark, and
 * logs analytics when the server code is 200. The fragment must be attached whenever a non-loading
 * result arrives, because requireContext and requireActivity are called on those paths.
 */
package app.framework.common.ui.payment.dialog

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.framework.common.injection.RepositoryProvider
import app.model.PaymentResult
import resource.Resource
import resource.ResourceStatus
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil
import group.deny.app.analytics.AnalyticsTracker
import errors.StatusCodeConverter

/**
 * Observer for the subscribe result: Loading shows the purchasing dialog, Success and Error each
 * count down requestCounter, and only the last one to finish closes the dialog.
 */
internal class PaymentDialogFragmentEnsureSubscribeResultClosure(
    private val fragment: PaymentDialogFragment
) : (Resource<PaymentResult>) -> Unit {

    override fun invoke(it: Resource<PaymentResult>) {
        val status = it.status
        if (status == ResourceStatus.Loading) {
            val loadingDialog = fragment.loadingDialog
            loadingDialog.message = fragment.getString(R.string.dialog_text_purchasing)
            fragment.loadingDialog.show()
            return
        }
        if (status == ResourceStatus.Success) {
            val paymentResult = it.data
            if (paymentResult != null) {
                val message = paymentResult.message
                val code = paymentResult.code
                // A code other than 200 still goes through the rest of the success path; the
                // server message is only toasted first.
                if (code != 200) {
                    ToastUtil.show(fragment.requireContext(), message)
                }
                // -1 is Activity.RESULT_OK, so the host activity gets a success result whatever
                // the code is.
                fragment.requireActivity().setResult(-1)
                RepositoryProvider.store.refreshBalance()
                val instance = LocalBroadcastManager.getInstance(fragment.requireContext().applicationContext)
                val intent = Intent("elritix.intent.action.ACTION_H5_PURCHASE_SUCCESS")
                val skuId = paymentResult.skuId
                instance.sendBroadcast(intent.putExtra("sku", skuId))
                // The remark is the key into the fragment's client map; if no client matches it,
                // acknowledgement is skipped.
                val paymentClient = fragment.paymentClients[paymentResult.remark]
                paymentClient?.acknowledgePurchase(paymentResult.purchaseToken, skuId)
                if (code == 200) {
                    fragment.onPurchaseFailed(skuId, null, true)
                    val purchaseProduct = fragment.totalProductList.firstOrNull { product -> product.id == skuId }
                    if (purchaseProduct != null) {
                        val currency = purchaseProduct.currencyCode
                        // A blank currency code falls back to USD for analytics.
                        val currencyCode = if (currency.isBlank()) "USD" else currency
                        val source = fragment.source
                        // priceValue is divided by 100, so 499 is logged as 4.99; a null source is
                        // logged as "0".
                        AnalyticsTracker.logPurchase(purchaseProduct.priceValue / 100.0f, currencyCode, source ?: "0")
                    }
                }
                // Reaching zero here also clears isPurchasing and sends the pay-result broadcast,
                // so these run once per batch of requests.
                if (fragment.requestCounter.decrementAndGet() == 0) {
                    fragment.loadingDialog.dismiss()
                    fragment.isPurchasing = false
                    LocalBroadcastManager.getInstance(fragment.requireContext())
                        .sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
                    val recommend = paymentResult.data
                    val event = recommend.event
                    // With a recommend event, the recharge dialog finishes the purchase through
                    // its dismiss callback; without one, the message is toasted and the purchase
                    // is finished directly.
                    if (event != null) {
                        if (event.eventList.isNotEmpty()) {
                            val rechargeSuccessDialog = RechargeSuccessDialog()
                            rechargeSuccessDialog.onDismissCallback = ShowPurchaseSuccessDialogLambda(fragment)
                            rechargeSuccessDialog.recommend = recommend
                            rechargeSuccessDialog.show(fragment.childFragmentManager, "RechargeSuccessDialog")
                        }
                    } else {
                        ToastUtil.show(fragment.requireContext(), message)
                        fragment.finishPurchase(false, false)
                    }
                }
            }
            return
        }
        if (status is ResourceStatus.Error) {
            val code = status.code
            // 9130 and 9131 are reported as a pending purchase
            if (code != 9130 && code != 9131) {
                val context = fragment.requireContext()
                // Other error codes are mapped to a localized message built from the status
                // message and the code.
                val text = StatusCodeConverter.getErrorMessage(context, status.message, code)
                ToastUtil.show(fragment.requireContext(), text)
            } else {
                ToastUtil.show(fragment.requireContext(), fragment.getString(R.string.google_dialog_text_error_pending))
            }
            if (fragment.requestCounter.decrementAndGet() == 0) {
                fragment.loadingDialog.dismiss()
            }
            // The current order's sku is reported with the error code as text, for example "9130";
            // if there is no current order, nothing is reported.
            val order = fragment.viewModel.currentOrder
            if (order != null) {
                fragment.onPurchaseFailed(order.sku, code.toString(), false)
            }
        }
    }
}
