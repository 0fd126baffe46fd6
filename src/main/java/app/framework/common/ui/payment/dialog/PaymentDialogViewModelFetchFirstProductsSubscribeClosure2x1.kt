/*
 * Pairs each purchase product with its SKU details, which come from the payment client in one
 * query over all the product ids.
 */
package app.framework.common.ui.payment.dialog

import app.framework.common.ui.payment.PaymentProduct
import com.elritix.domain.model.PurchaseProduct
import group.deny.platform_api.payment.IPaymentClient
import io.reactivex.ObservableSource

internal class PaymentDialogViewModelFetchFirstProductsSubscribeClosure2x1(private val client: IPaymentClient, private val products: List<PurchaseProduct>) : (Boolean) -> ObservableSource<out List<PaymentProduct>> {

    override fun invoke(p1: Boolean): ObservableSource<out List<PaymentProduct>> {
        return client.querySkuDetails(
                0,
                products.map { it.id }
        ).map { skuItems ->
            val skuMap = skuItems.associateBy { it.productId }
            // The result keeps the input order and length. A product with no matching SKU gets a
            // null sku, and if productIds repeat, the last SKU wins.
            products.map {
                PaymentProduct(
                        product = it,
                        sku = skuMap[it.id]
                )
            }
        }
    }
}
