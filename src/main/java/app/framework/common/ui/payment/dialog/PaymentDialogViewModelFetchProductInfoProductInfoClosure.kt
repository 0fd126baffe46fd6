/*
 * Queries SKU details for the view model's skuId and returns one product in a Success resource:
 * the given purchase product, retyped as FUELBAG and paired with that SKU.
 */
package app.framework.common.ui.payment.dialog

import app.framework.common.ui.payment.PaymentProduct
import com.elritix.domain.model.PurchaseProduct
import group.deny.platform_api.payment.IPaymentClient
import io.reactivex.ObservableSource
import resource.Resource
import resource.ResourceStatus

internal class PaymentDialogViewModelFetchProductInfoProductInfoClosure(
        private val paymentClient: IPaymentClient,
        private val model: PaymentDialogViewModel
) : (PurchaseProduct) -> ObservableSource<out Resource<List<PaymentProduct>>> {

    override fun invoke(it: PurchaseProduct): ObservableSource<out Resource<List<PaymentProduct>>> {
        // The query uses model.skuId, not the incoming product's id, so the attached SKU belongs
        // to skuId even when the two ids differ.
        return paymentClient.querySkuDetails(0, listOf(model.skuId)).map { skuItems ->
            val skuMap = skuItems.map { sku -> sku.productId to sku }.toMap()
            // If no SKU comes back for skuId, sku is null but the result is still Success; if
            // productIds repeat, toMap keeps the last one.
            Resource<List<PaymentProduct>>(
                    ResourceStatus.Success,
                    arrayListOf(
                            PaymentProduct(
                                    product = PurchaseProduct.withType(
                                            it,
                                            PurchaseProduct.ProductType.FUELBAG
                                    ),
                                    sku = skuMap[model.skuId]
                            )
                    )
            )
        }
    }
}
