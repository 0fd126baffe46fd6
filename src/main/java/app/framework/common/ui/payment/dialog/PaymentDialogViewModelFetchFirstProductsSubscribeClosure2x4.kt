/*
 * Pushes a product result to the view model's product subject, then marks the channel as selected
 * with a Success code-and-name pair, even when the product result holds an error.
 */
package app.framework.common.ui.payment.dialog

import app.framework.common.ui.payment.PaymentProduct
import resource.Resource
import resource.ResourceStatus

internal class PaymentDialogViewModelFetchFirstProductsSubscribeClosure2x4(
        private val model: PaymentDialogViewModel,
        private val channelCode: String,
        private val channelName: String
) : (Resource<List<PaymentProduct>>) -> Unit {

    override fun invoke(p1: Resource<List<PaymentProduct>>) {
        model.productInfoSubject.onNext(p1)
        model.channelSelectionSubject.onNext(Resource(
                ResourceStatus.Success,
                channelCode to channelName
        ))
    }
}
