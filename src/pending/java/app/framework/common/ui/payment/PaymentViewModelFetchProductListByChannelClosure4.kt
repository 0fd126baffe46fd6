/*
 * Publishes the product result to productsSubject, then reports the captured channel and name as a
 * successful pair on channelSubject.
 */
package app.framework.common.ui.payment

import pa.Resource
import pa.ResourceStatus

internal class PaymentViewModelFetchProductListByChannelClosure4(
    private val self: PaymentViewModel,
    private val channel: String,
    private val channelName: String
) : (Resource<List<PaymentProduct>>) -> Unit {
    override fun invoke(resource: Resource<List<PaymentProduct>>) {
        self.productsSubject.onNext(resource)
        self.channelSubject.onNext(Resource(ResourceStatus.Success, Pair(channel, channelName)))
    }
}
