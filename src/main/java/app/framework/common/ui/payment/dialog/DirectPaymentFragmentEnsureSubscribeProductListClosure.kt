/*
 * Reacts to the product-list load for the direct payment dialog. It decides whether to preselect a
 * product, show the full list, or report that the requested SKU is not supported. On success it
 * looks for the fragment's skuId among the products and copies every purchase product into
 * totalProductList. The result handler later reads that list to find prices for analytics. Errors
 * and empty results switch the fragment's stateHelper view.
 */
package app.framework.common.ui.payment.dialog

import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter
import app.framework.common.ui.payment.PaymentProduct
import com.cozyread.app.R
import resource.Resource
import resource.ResourceStatus

internal class DirectPaymentFragmentEnsureSubscribeProductListClosure(private val fragment: DirectPaymentFragment) : (Resource<List<PaymentProduct>>) -> Unit {
    override fun invoke(resource: Resource<List<PaymentProduct>>) {
        when (val status = resource.status) {
            ResourceStatus.Success -> {
                val products = resource.data
                // A null or empty list is reported as unsupported only when a specific skuId was
                // requested. If no skuId was requested, nothing visible happens and the state
                // helper keeps its current view.
                if (products.isNullOrEmpty()) {
                    fragment.apply {
                        if (skuId.isNotBlank()) {
                            ToastUtil.show(requireContext(), getString(R.string.payment_sku_not_support))
                        }
                    }
                } else {
                    fragment.apply {
                        // Preselection needs both a skuId and a channel. If either is blank,
                        // control falls through to showContent.
                        if (skuId.isNotBlank() && paymentChannel.isNotBlank()) {
                            val product = products.firstOrNull { it.purchaseProduct.id == skuId }
                            if (product == null) {
                                ToastUtil.show(requireContext(), getString(R.string.payment_sku_not_support))
                                // Returning here leaves totalProductList unfilled and the content
                                // view not shown.
                                return
                            }
                            // The products are appended rather than replaced, so a second success
                            // adds the same products again.
                            totalProductList.addAll(products.map { it.purchaseProduct })
                            // Example: with channel "paypal" and a skuId matching the second
                            // product, that product is selected together with its sku. A channel
                            // outside these three falls through to the paymentType check.
                            if (paymentChannel == "googleplay" || paymentChannel == "huawei" || paymentChannel == "paypal") {
                                selectProduct(product.purchaseProduct, product.sku)
                                return
                            }
                            // A non-blank paymentType with any other channel calls selectProduct
                            // with no product and no sku. Because of the early returns,
                            // showContent runs only when no preselection happened.
                            if (paymentType.isNotBlank()) {
                                selectProduct(null, null)
                                return
                            }
                        }
                        stateHelper?.showContent()
                    }
                }
            }
            is ResourceStatus.Error -> {
                val errorMessage = StatusCodeConverter.getErrorMessage(fragment.requireContext(), status.message, status.code)
                fragment.stateHelper?.setErrorDesc(errorMessage)
                fragment.stateHelper?.showError()
            }
            // Mirrors the empty-success branch, but also switches the state helper to its empty
            // view.
            ResourceStatus.Empty -> with(fragment) {
                if (skuId.isNotBlank()) {
                    ToastUtil.show(requireContext(), getString(R.string.payment_sku_not_support))
                }
                stateHelper?.showEmpty()
            }
            else -> {}
        }
    }
}
