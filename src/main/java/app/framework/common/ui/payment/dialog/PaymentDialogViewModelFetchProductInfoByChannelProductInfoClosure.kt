/*
 * Without querying any SKU details, retypes one purchase product as FUELBAG through withType and
 * returns it in a one-item mutable list, paired with a null SKU.
 */
package app.framework.common.ui.payment.dialog

import app.framework.common.ui.payment.PaymentProduct
import com.elritix.domain.model.PurchaseProduct

internal object PaymentDialogViewModelFetchProductInfoByChannelProductInfoClosure : (PurchaseProduct) -> List<PaymentProduct> {
    override fun invoke(it: PurchaseProduct): List<PaymentProduct> {
        return arrayListOf(
                PaymentProduct(
                        product = PurchaseProduct.withType(
                                it,
                                PurchaseProduct.ProductType.FUELBAG
                        ),
                        sku = null
                )
        )
    }
}
