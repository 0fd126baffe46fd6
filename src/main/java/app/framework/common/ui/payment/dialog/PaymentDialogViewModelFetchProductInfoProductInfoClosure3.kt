/*
 * Publishes a product result on the view model's product subject, then a Success channel selection
 * that pairs the payment client's platformId with the given channel name. The selection is sent
 * whatever the product status is.
 */
package app.framework.common.ui.payment.dialog

import app.framework.common.ui.payment.PaymentProduct
import group.deny.platform_api.payment.IPaymentClient
import resource.Resource
import resource.ResourceStatus

internal class PaymentDialogViewModelFetchProductInfoProductInfoClosure3(
        private val model: PaymentDialogViewModel,
        private val paymentClient: IPaymentClient,
        private val channelName: String
) : (Resource<List<PaymentProduct>>) -> Unit {

    override fun invoke(p1: Resource<List<PaymentProduct>>) {
        model.productInfoSubject.onNext(p1)
        model.channelSelectionSubject.onNext(Resource(
                ResourceStatus.Success,
                paymentClient.platformId to channelName
        ))
    }
}
