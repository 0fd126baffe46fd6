/*
 * Looks up sku details for the captured products through the payment client and pairs each product
 * with its matching entry. The result keeps the product order and count.
 */
package app.framework.common.ui.payment

import cd.PaymentDiscount
import com.elritix.domain.model.PurchaseProduct
import group.deny.platform_api.payment.IPaymentClient
import io.reactivex.Observable

internal class PaymentViewModelFetchFirstProductsSubscribeClosure2x1(
    private val client: IPaymentClient,
    private val products: List<PurchaseProduct>
) : (Boolean) -> Observable<List<PaymentProduct>> {
    /**
     * The Boolean value is ignored; its arrival only starts the query.
     */
    override fun invoke(it: Boolean): Observable<List<PaymentProduct>> {
        val ids = products.map { product -> product.id }
        return client.querySkuDetails(0, ids).map { skuItems: List<PaymentDiscount> ->
            // Pair every product with the sku item of the same id, if any
            val discounts = skuItems.associateBy { item -> item.id }
            products.map { product -> PaymentProduct(product, discounts[product.id]) }
        }
    }
}
