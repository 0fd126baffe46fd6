/*
 * Queries the payment client for SKU details of the given products' ids and maps the reply through
 * ProductListMapper. The emitted list keeps the products' order, and each product gets its matched
 * SKU detail or null.
 */
package app.framework.common.ui.reader_group.payment

import app.framework.common.ui.payment.PaymentProduct
import com.elritix.domain.model.PurchaseProduct
import group.deny.platform_api.payment.IPaymentClient
import io.reactivex.ObservableSource

internal class ReaderPaymentDialogViewModelFetchProductListClosure(
    private val client: IPaymentClient
) : (List<PurchaseProduct>) -> ObservableSource<out List<PaymentProduct>> {
    override fun invoke(products: List<PurchaseProduct>): ObservableSource<out List<PaymentProduct>> =
        client.querySkuDetails(
            0,
            products.map { it.id }
        )
            .map(ProductListMapper(products))
}
