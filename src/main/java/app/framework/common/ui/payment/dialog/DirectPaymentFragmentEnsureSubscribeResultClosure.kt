/*
 * Handles the server's verdict on a submitted order. Every success with data marks the activity
 * result OK, refreshes the balance, broadcasts the sku locally, and acknowledges the purchase
 * through the client keyed by the result's remark. Only a code of 200 finishes the purchase and
 * logs it to analytics. Each success decrements the counter raised by the purchase-complete
 * handler; at zero the dialog broadcasts a pay result, shows a toast and dismisses. Errors show a
 * toast and finish the current order with false.
 */
package app.framework.common.ui.payment.dialog

import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter
import android.app.Activity
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.framework.common.injection.RepositoryProvider
import com.cozyread.app.R
import group.deny.app.analytics.AnalyticsTracker
import app.model.PaymentResult
import resource.Resource
import resource.ResourceStatus

internal class DirectPaymentFragmentEnsureSubscribeResultClosure(private val fragment: DirectPaymentFragment) : (Resource<PaymentResult>) -> Unit {
    override fun invoke(resource: Resource<PaymentResult>) {
        when (val status = resource.status) {
            ResourceStatus.Success -> {
                val result = resource.data
                if (result != null) {
                    // A non-200 code only adds this toast. All the steps below still run for it.
                    if (result.code != 200) {
                        ToastUtil.show(fragment.requireContext(), result.message)
                    }
                    fragment.apply {
                        requireActivity().setResult(Activity.RESULT_OK)
                        RepositoryProvider.store.refreshBalance()
                        // SDK支付反馈
                        LocalBroadcastManager.getInstance(requireContext().applicationContext)
                            .sendBroadcast(Intent("elritix.intent.action.ACTION_H5_PURCHASE_SUCCESS").putExtra("sku", result.skuId))
                        // remark selects the payment client. An unknown remark skips the
                        // acknowledgement.
                        paymentClients[result.remark]?.acknowledgePurchase(result.purchaseToken, result.skuId)
                        if (result.code == 200) {
                            finishPurchase(result.skuId, null, true)
                            val detailed = totalProductList.firstOrNull { it.id == result.skuId }
                            detailed?.apply {
                                // A blank currency is logged as USD, and priceValue is divided by
                                // 100. For example, 499 is logged as 4.99.
                                val currencyCode = currencyCode.ifBlank { "USD" }
                                AnalyticsTracker.logPurchase(priceValue / 100f, currencyCode, fragment.source
                                    ?: "0")
                            }
                        }
                        fragment.apply {
                            // Only the last outstanding order closes the dialog. Example: two
                            // orders raise counter to 2; the first success leaves 1, and the
                            // second reaches 0 and dismisses.
                            if (counter.decrementAndGet() == 0) {
                                LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
                                ToastUtil.show(requireContext(), result.message)
                                dismiss()
                            }
                        }
                    }
                }
            }
            is ResourceStatus.Error -> {
                // Codes 9130 and 9131 show the pending-purchase text instead of the converted
                // error message.
                if (status.code == 9130 || status.code == 9131) {
                    ToastUtil.show(fragment.requireContext(), fragment.getString(R.string.google_dialog_text_error_pending))
                } else {
                    val errorMessage = StatusCodeConverter.getErrorMessage(fragment.requireContext(), status.message, status.code)
                    ToastUtil.show(fragment.requireContext(), errorMessage)
                }
                // If there is no current order, nothing is finished. Otherwise its sku and the
                // error code, as text, are passed to finishPurchase with false.
                fragment.viewModel.currentOrder?.apply {
                    fragment.finishPurchase(sku, status.code.toString(), false)
                }
            }
            else -> {}
        }
    }
}
