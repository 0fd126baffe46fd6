/*
 * Callback for each result of a product-list fetch. It forwards the result to productInfoSubject,
 * then publishes the client's platformId paired with channelName as the selected channel.
 */
package app.framework.common.ui.payment.dialog

import app.framework.common.ui.payment.PaymentProduct
import group.deny.platform_api.payment.IPaymentClient
import resource.Resource
import resource.ResourceStatus

internal class PaymentDialogViewModelFetchProductList4(
    private val model: PaymentDialogViewModel,
    private val paymentClient: IPaymentClient,
    private val channelName: String
) : (Resource<List<PaymentProduct>>) -> Unit { // 在 fetchProductList 中使用
    override fun invoke(result: Resource<List<PaymentProduct>>) {
        model.productInfoSubject.onNext(result)
        // The selection is sent after the products, so channelSelectionSubject observers see it
        // follow the product result.
        model.channelSelectionSubject.onNext(
            Resource(ResourceStatus.Success, paymentClient.platformId to channelName)
        )
    }
}
