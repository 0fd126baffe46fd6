/*
 * Pairs each product in a fixed list of purchase products with the SKU detail that matches its id,
 * giving payment products.
 */
package app.framework.common.ui.reader_group.payment

import app.framework.common.ui.payment.PaymentProduct
import cd.PaymentDiscount
import com.elritix.domain.model.PurchaseProduct

internal class ProductListMapper(
    private val products: List<PurchaseProduct>
) : (List<PaymentDiscount>) -> List<PaymentProduct> {
    override fun invoke(skuItems: List<PaymentDiscount>): List<PaymentProduct> {
        // If two SKU entries share a productId, toMap keeps the last one; a product with no match
        // gets null.
        val map = skuItems.map { it.productId to it }.toMap()
        return products.map { product ->
            PaymentProduct(product, map[product.id])
        }
    }
}
