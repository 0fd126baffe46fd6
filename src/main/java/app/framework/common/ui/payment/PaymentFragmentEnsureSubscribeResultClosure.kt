/*
 * Handles purchase verification results when several verifications may be in flight. The
 * fragment's statusCountDown counter must already hold their number. Each Success with data and
 * each Error decrements it once. Only the result that brings it to zero dismisses the dialog, and
 * for Success it also broadcasts the result and shows the outcome. Every Success with data
 * acknowledges its purchase, and a code of 200 also reports purchase analytics.
 */
package app.framework.common.ui.payment

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter
import android.app.Activity
import android.content.Intent
import app.framework.common.ui.payment.dialog.RechargeSuccessDialog
import com.cozyread.app.R
import group.deny.app.analytics.AnalyticsTracker
import app.model.PaymentResult as PurchaseResult
import resource.Resource
import resource.ResourceStatus

internal class PaymentFragmentEnsureSubscribeResultClosure(private val fragment: PaymentFragment) : (Resource<PurchaseResult>) -> Unit {
    override fun invoke(resource: Resource<PurchaseResult>) {
        if (resource.status == ResourceStatus.Loading) {
            fragment.loadingDialog.message = fragment.getString(R.string.dialog_text_purchasing)
            fragment.loadingDialog.show()
        } else {
            // Any status other than Loading, Success or Error leaves the counter and the dialog
            // untouched.
            val isSuccess = resource.status == ResourceStatus.Success
            val pendingCount = fragment.statusCountDown

            if (isSuccess) {
                // A Success without data returns before decrementing, so it does not count toward
                // closing the dialog.
                val result = resource.data ?: return
                val message = result.message
                val code = result.code
                // A code other than 200 is still handled as a finished purchase. Its message is
                // toasted, the activity result is set and the purchase is acknowledged, but no
                // analytics are sent.
                if (code != 200) {
                    ToastUtil.show(fragment.requireContext(), message)
                }

                fragment.requireActivity().setResult(Activity.RESULT_OK)

                // The remark names the billing client. With no matching client, nothing is
                // acknowledged.
                val client = fragment.paymentClients[result.remark]
                val productId = result.skuId
                client?.acknowledgePurchase(result.purchaseToken, productId)

                // Only the last verified purchase closes the dialog and reports the outcome
                if (pendingCount.decrementAndGet() == 0) {
                    fragment.loadingDialog.dismiss()

                    LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))

                    // autoBack decides whether a plain success closes the activity. When the
                    // recommendation dialog is shown, the flag is passed to its dismiss callback
                    // instead.
                    val finishPage = fragment.autoBack
                    val recommendData = result.data
                    val recommend = recommendData.event
                    // A non-null event with an empty eventList shows neither the dialog nor the
                    // toast.
                    if (recommend != null) {
                        if (recommend.eventList.isNotEmpty()) {
                            RechargeSuccessDialog().run {
                                onDismissCallback = PaymentFragmentShowPurchaseSuccessDialogClosure1x1(finishPage, fragment)
                                this.recommend = recommendData
                                show(fragment.childFragmentManager, "RechargeSuccessDialog")
                            }
                        }
                    } else {
                        ToastUtil.show(fragment.requireContext(), message)
                        if (finishPage) {
                            fragment.activity?.finish()
                        } else {
                            // Staying on the page calls selectChannel again with the current pair
                            // and false. It is skipped when no channel is selected.
                            val model = fragment.viewModel
                            val channelPair = model.selectedChannel
                            if (channelPair != null) {
                                model.selectChannel(channelPair.first, channelPair.second, false)
                            }
                        }
                    }
                }

                if (code == 200) {
                    fragment.trackPurchaseResult(productId, "", true)

                    val product = fragment.totalProductList.find { it.id == productId }
                    if (product != null) {
                        // priceValue is in hundredths, so 499 becomes 4.99. A null source is
                        // logged as "0", and a product id not in totalProductList sends nothing.
                        val price = product.priceValue / 100.0f
                        AnalyticsTracker.logPurchase(price, product.currencyCode, fragment.source ?: "0")
                    }
                }
            } else if (resource.status is ResourceStatus.Error) {
                val code = resource.status.code
                // 9130 and 9131 report a purchase that is still pending
                if (code == 9130 || code == 9131) {
                    ToastUtil.show(fragment.requireContext(), fragment.getString(R.string.google_dialog_text_error_pending))
                } else {
                    val error = StatusCodeConverter.getErrorMessage(
                        fragment.requireContext(),
                        resource.status.message,
                        code
                    )
                    ToastUtil.show(fragment.requireContext(), error)
                }

                // Failures count toward the same counter, so the dialog still closes once the
                // remaining verifications finish.
                if (pendingCount.decrementAndGet() == 0) {
                    fragment.loadingDialog.dismiss()
                }

                // Failure tracking takes the sku from the view model's current order, not from the
                // result, and is skipped when there is no current order.
                fragment.viewModel.currentOrder?.let {
                    fragment.trackPurchaseResult(it.sku, code.toString(), false)
                }
            }
        }
    }
}
