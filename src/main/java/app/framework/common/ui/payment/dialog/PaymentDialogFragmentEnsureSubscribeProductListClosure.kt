/*
 * Drives the product list part of the payment dialog from a resource stream. Loading resets the
 * state helper, while Empty and Error show their own states. Success either launches a purchase at
 * once or shows the chooser. An immediate launch needs a preset sku that is found among the
 * products, plus either a channel argument or a single loaded channel that settles the payment
 * route; every other case falls through to showing content.
 */
package app.framework.common.ui.payment.dialog

import app.framework.common.ui.payment.PaymentProduct
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter
import resource.Resource
import resource.ResourceStatus

internal class PaymentDialogFragmentEnsureSubscribeProductListClosure(private val fragment: PaymentDialogFragment) :
    (Resource<List<PaymentProduct>>) -> Unit {
    override fun invoke(res: Resource<List<PaymentProduct>>) {
        val status = res.status
        if (status == ResourceStatus.Loading) {
            fragment.stateHelper!!.reset()
        } else if (status == ResourceStatus.Success) {
            res.data.let {
                // Null data counts as empty, but no empty state is shown here; the toast appears
                // only when a sku was requested.
                if (it.isNullOrEmpty()) {
                    if (fragment.skuId.isNotBlank()) {
                        ToastUtil.show(
                            fragment.requireContext(),
                            fragment.getString(R.string.payment_sku_not_support)
                        )
                    }
                } else {
                    // Products are appended, so repeated successes accumulate in totalProductList.
                    fragment.totalProductList.addAll(it.map { e -> e.product })
                    val chooseProduct = fragment.skuId.isNotBlank()
                    val allChannels = fragment.paymentChannels
                    if (chooseProduct) {
                        val productList = it.find { e -> e.product.id == fragment.skuId }
                        // A requested sku missing from the list toasts and returns before
                        // showContent.
                        if (productList == null) {
                            ToastUtil.show(
                                fragment.requireContext(),
                                fragment.getString(R.string.payment_sku_not_support)
                            )
                            return
                        } else {
                            // A preset channel or a single available channel skips the chooser
                            if (fragment.paymentChannelArg.isNotBlank()) {
                                // Known channel codes launch with the product; any other code
                                // falls through to the payment type check.
                                when (fragment.paymentChannelArg) {
                                    "paypal", "googleplay", "huawei" -> {
                                        fragment.launchPurchase(
                                            productList.product,
                                            null
                                        )
                                        return
                                    }
                                }
                                // With a preset payment type, the channel is picked by type and
                                // launchPurchase receives nulls, so it must rely on
                                // paymentChannel.
                                if (fragment.paymentType.isNotBlank()) {
                                    // If no channel has that payment type, paymentChannel becomes
                                    // null before the launch.
                                    fragment.paymentChannel =
                                        allChannels.find { e -> e.paymentType == fragment.paymentType }
                                    fragment.launchPurchase(null, null)
                                    return
                                }
                            } else {
                                // With no channel argument, an automatic launch needs exactly one
                                // loaded channel; with two channels the chooser is shown.
                                if (allChannels.size == 1) {
                                    when (allChannels[0].channelCode) {
                                        "paypal", "googleplay", "huawei" -> {
                                            fragment.launchPurchase(
                                                productList.product,
                                                null
                                            )
                                            return
                                        }
                                    }
                                    // A single unlisted channel with no payment type falls through
                                    // to the chooser.
                                    if (fragment.paymentType.isNotBlank()) {
                                        fragment.paymentChannel = allChannels[0]
                                        fragment.launchPurchase(null, null)
                                        return
                                    }
                                }
                            }
                        }
                    }
                    // The controller receives every channel and every product, not only a
                    // requested one.
                    fragment.stateHelper!!.showContent()
                    fragment.controller.setProducts(allChannels, it)
                }
            }
        } else if (status == ResourceStatus.Empty) {
            if (fragment.skuId.isNotBlank()) {
                ToastUtil.show(
                    fragment.requireContext(),
                    fragment.getString(R.string.payment_sku_not_support)
                )
            }
            // The empty state is shown whether or not the toast was.
            fragment.stateHelper!!.showEmpty()
        } else if (status is ResourceStatus.Error) {
            StatusCodeConverter.getErrorMessage(fragment.requireContext(), status.message, status.code).let {
                // The converted error text is set before the error state is shown.
                fragment.stateHelper!!.setErrorDesc(it)
                fragment.stateHelper!!.showError()
            }
        }
    }
}
