package app.framework.common.ui.reader_group.payment

import app.framework.common.ui.payment.PaymentProduct
import cd.PaymentDiscount
import com.elritix.domain.model.PurchaseProduct

internal class FirstProductsMapper(
    private val products: List<PurchaseProduct>
) : (List<PaymentDiscount>) -> List<PaymentProduct> {
    /**
     * Output keeps the order and length of products, not of skuItems; a product without a matching
     * SKU gets null details.
     */
    override fun invoke(skuItems: List<PaymentDiscount>): List<PaymentProduct> {
        // Pairs each product with its SKU details by id, if there are any.
        val map = skuItems.associateBy { it.productId }
        return products.map { product ->
            PaymentProduct(product, map[product.id])
        }
    }
}
