/*
 * Turns purchase products into payment products paired with SKU details from the payment client.
 * When the view model's amount is 4, the incoming list is ignored and one FUELBAG product is built
 * from the model's skuId, price and currency. Otherwise every given product is queried and the
 * result is narrowed by skuId.
 */
package app.framework.common.ui.payment.dialog

import app.framework.common.ui.payment.PaymentProduct
import com.elritix.domain.model.PurchaseProduct
import group.deny.platform_api.payment.IPaymentClient
import io.reactivex.ObservableSource

internal class PaymentDialogViewModelFetchProductListClosure(
        private val model: PaymentDialogViewModel,
        private val paymentClient: IPaymentClient
) : (List<PurchaseProduct>) -> ObservableSource<out List<PaymentProduct>> {

    override fun invoke(products: List<PurchaseProduct>): ObservableSource<out List<PaymentProduct>> {

        // Only amount 4 takes this branch; any other value, including 0, goes to the list path
        // below.
        return if (model.amount == 4) {
            paymentClient.querySkuDetails(0, listOf(model.skuId)).map { skuItems ->
                val skuMap = skuItems.map { it.productId to it }.toMap()
                // The product amount is the price in hundredths, truncated by toInt: a price of
                // 2.5 gives 250.
                arrayListOf(
                        PaymentProduct(
                                /**
                                 * amount 为特殊标示 4 时，
                                 * product 由弹窗自带的 skuId、价格和币种构造
                                 */
                                product = PurchaseProduct(model.skuId,
                                        (model.price.toFloat() * 100).toInt(),
                                        model.currencyCode,
                                        PurchaseProduct.ProductType.FUELBAG
                                ),
                                sku = skuMap[model.skuId]
                        )
                )
            }
        } else {
            // All given ids are queried at once. A product without a returned SKU keeps a null sku
            // rather than being dropped.
            paymentClient.querySkuDetails(0, products.map { it.id }).map { skuItems ->
                val skuMap = skuItems.map { it.productId to it }.toMap()
                products.map {
                    PaymentProduct(
                            product = it,
                            sku = skuMap[it.id]
                    )
                }.let { product2SkuList ->
                    // skuId 为空时保留全部商品，否则只保留该 skuId 的商品
                    product2SkuList.filter {
                        if (model.skuId.isBlank()) {
                            true
                        } else {
                            // This is an exact id match, so when no product id equals skuId, the
                            // list ends up empty.
                            it.product.id == model.skuId
                        }
                    }
                }
            }
        }
    }
}
