/*
 * Turns a channel's purchase products into PaymentProduct entries for the dialog. It returns
 * either one product built from the model's sku, price and currency, or the given list narrowed to
 * the model's skuId.
 */
package app.framework.common.ui.payment.dialog

import com.elritix.domain.model.PurchaseProduct
import app.framework.common.ui.payment.PaymentProduct

/**
 * 根据渠道获取商品
 */
internal class PaymentDialogViewModelFetchProductListByChannelClosure(
    private val model: PaymentDialogViewModel
) : (List<PurchaseProduct>) -> List<PaymentProduct> {

    override fun invoke(products: List<PurchaseProduct>): List<PaymentProduct> {
        // When amount is 4, the incoming list is ignored completely.
        return if (model.amount == 4) { // 处理 amount=4 的特殊逻辑
            // The price is scaled to hundredths and truncated to Int, e.g. price 2.5 gives 250.
            val keyProduct = PurchaseProduct(model.skuId, (model.price.toFloat() * 100).toInt(),
                model.currencyCode,PurchaseProduct.ProductType.FUELBAG)
            listOf(PaymentProduct(keyProduct, null))
        } else {
            products.map { PaymentProduct(it, null) }
                .filter { it.product.id == model.skuId || model.skuId.isBlank() } // 过滤不匹配的商品
        }
    }
}
