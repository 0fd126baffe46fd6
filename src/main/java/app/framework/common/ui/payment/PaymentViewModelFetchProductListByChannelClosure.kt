/*
 * Turns purchase products into payment products with a null second value, one output per input,
 * keeping the input order.
 */
package app.framework.common.ui.payment

import com.elritix.domain.model.PurchaseProduct

internal object PaymentViewModelFetchProductListByChannelClosure : (List<PurchaseProduct>) -> List<PaymentProduct> {
    override fun invoke(products: List<PurchaseProduct>): List<PaymentProduct> {
        return products.map { product -> PaymentProduct(product, null) }
    }
}
