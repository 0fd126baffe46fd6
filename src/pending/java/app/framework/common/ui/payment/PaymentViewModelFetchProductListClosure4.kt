/*
 * Publishes the product result to productsSubject, then reports the client's platform id with the
 * captured channel name on channelSubject.
 */
package app.framework.common.ui.payment

import group.deny.platform_api.payment.IPaymentClient
import pa.Resource
import pa.ResourceStatus

internal class PaymentViewModelFetchProductListClosure4(
    private val self: PaymentViewModel,
    private val paymentClient: IPaymentClient,
    private val channelName: String
) : (Resource<List<PaymentProduct>>) -> Unit {
    override fun invoke(resource: Resource<List<PaymentProduct>>) {
        self.productsSubject.onNext(resource)
        // The platform id is read from the client each time this runs, not captured.
        self.channelSubject.onNext(Resource(ResourceStatus.Success, Pair(paymentClient.getPlatformId(), channelName)))
    }
}
