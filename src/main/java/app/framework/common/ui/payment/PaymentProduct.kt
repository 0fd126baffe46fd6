package app.framework.common.ui.payment

import cd.PaymentDiscount
import com.elritix.domain.model.PurchaseProduct

/** Pairs a purchase product with its optional SKU. */
data class PaymentProduct(
    val product: PurchaseProduct,
    val sku: PaymentDiscount?
) {
    val purchaseProduct get() = product
    val discount get() = sku

    /**
     * Replaces the generated toString; the text starts with SkuWrapper, not PaymentProduct.
     */
    override fun toString(): String =
        "SkuWrapper(product=" + product + ", sku=" + sku + ")"
}
