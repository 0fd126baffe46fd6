package app.framework.common.ui.payment.dialog

import app.framework.common.ui.payment.PaymentProduct
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.x0_2
import kotlin.reflect.p_2
import resource.Resource
import resource.ResourceStatus

/**
 * Picks the product matching skuId from the loaded list and starts the purchase when the channel
 * allows it.
 */
internal class DirectPaymentFragmentEnsureSubscribeProductListClosure(private val fragment: DirectPaymentFragment) : (Resource<List<PaymentProduct>>) -> Unit {
    override fun invoke(resource: Resource<List<PaymentProduct>>) {
        when (val status = resource.status) {
            ResourceStatus.Success -> {
                val products = resource.data
                // Null and empty data both end here, so the only feedback is the unsupported-SKU
                // toast, and only when a SKU was asked for.
                if (products.isNullOrEmpty()) {
                    fragment.apply {
                        if (skuId.isNotBlank()) {
                            x0_2.y(requireContext(), getString(R.string.payment_sku_not_support))
                        }
                    }
                } else {
                    fragment.apply {
                        if (skuId.isNotBlank() && paymentChannel.isNotBlank()) {
                            // Stops at the first product whose id equals skuId; if none matches,
                            // the toast shows and the product list is not stored.
                            val product = products.firstOrNull { it.purchaseProduct.id == skuId }
                            if (product == null) {
                                x0_2.y(requireContext(), getString(R.string.payment_sku_not_support))
                                return
                            }
                            // Stored before the purchase starts so the result handler can later
                            // find the price and currency for analytics.
                            totalProductList.addAll(products.map { it.purchaseProduct })
                            // These channels need the product and its details; other channels fall
                            // through to the payment type check.
                            if (paymentChannel == "googleplay" || paymentChannel == "huawei" || paymentChannel == "paypal") {
                                startPurchase(product.purchaseProduct, product.productDetails)
                                return
                            }
                            if (paymentType.isNotBlank()) {
                                startPurchase(null, null)
                                return
                            }
                        }
                        // Reached when no SKU or channel is given, or when neither purchase branch
                        // ran.
                        mStateHelper.showContent()
                    }
                }
            }
            is ResourceStatus.Error -> {
                val errorMessage = p_2.x(fragment.requireContext(), status.message, status.code)
                fragment.mStateHelper.setErrorDesc(errorMessage)
                fragment.mStateHelper.showError()
            }
            // Empty status behaves like an empty list, but it also switches the page to its empty
            // state.
            ResourceStatus.Empty -> with(fragment) {
                if (skuId.isNotBlank()) {
                    x0_2.y(requireContext(), getString(R.string.payment_sku_not_support))
                }
                mStateHelper.showEmpty()
            }
            else -> {}
        }
    }
}
