/*
 * Builds payment products from purchase products with no SKU details attached, one for each
 * product and in the same order, so no store query is needed.
 */
package app.framework.common.ui.reader_group.payment

import app.framework.common.ui.payment.PaymentProduct
import com.elritix.domain.model.PurchaseProduct

internal object ReaderPaymentDialogViewModelFetchProductListByChannelClosure :
    (List<PurchaseProduct>) -> List<PaymentProduct> {
    override fun invoke(products: List<PurchaseProduct>): List<PaymentProduct> {
        return products.map { product ->
            PaymentProduct(product, null)
        }
    }
}
