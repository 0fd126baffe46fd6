/*
 * For each product list, queries sku details for all product ids and pairs each product with the
 * matching entry. The output keeps the input order and count.
 */
package app.framework.common.ui.payment

import cd.PaymentDiscount
import com.elritix.domain.model.PurchaseProduct
import group.deny.platform_api.payment.IPaymentClient
import io.reactivex.Observable

internal class PaymentViewModelFetchProductListClosure(
    private val paymentClient: IPaymentClient
) : (List<PurchaseProduct>) -> Observable<List<PaymentProduct>> {
    override fun invoke(products: List<PurchaseProduct>): Observable<List<PaymentProduct>> {
        val ids = products.map { product -> product.id }
        return paymentClient.querySkuDetails(0, ids).map { skuItems: List<PaymentDiscount> ->
            // Pair every product with the sku item of the same id, if any
            val discounts = skuItems.map { item -> Pair(item.id, item) }.toMap()
            products.map { product -> PaymentProduct(product, discounts[product.id]) }
        }
    }
}
