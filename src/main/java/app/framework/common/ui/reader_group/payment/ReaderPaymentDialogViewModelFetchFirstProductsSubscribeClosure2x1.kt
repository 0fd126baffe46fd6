/*
 * Ignores its Boolean input and queries SKU details for the ids of the given products. It then
 * maps the reply through FirstProductsMapper, so each product carries its matching SKU detail or
 * null.
 */
package app.framework.common.ui.reader_group.payment

import app.framework.common.ui.payment.PaymentProduct
import com.elritix.domain.model.PurchaseProduct
import group.deny.platform_api.payment.IPaymentClient
import io.reactivex.ObservableSource

internal class ReaderPaymentDialogViewModelFetchFirstProductsSubscribeClosure2x1(
    private val client: IPaymentClient,
    private val products: List<PurchaseProduct>
) : (Boolean) -> ObservableSource<out List<PaymentProduct>> {
    override fun invoke(it: Boolean): ObservableSource<out List<PaymentProduct>> =
        client.querySkuDetails(
            0,
            products.map { it.id }
        ).map(FirstProductsMapper(products))
}
