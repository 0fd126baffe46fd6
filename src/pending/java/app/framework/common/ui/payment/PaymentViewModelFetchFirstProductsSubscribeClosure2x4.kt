/*
 * Publishes the product result to productsSubject, then a successful channel code and name pair to
 * channelSubject.
 */
package app.framework.common.ui.payment

import pa.Resource
import pa.ResourceStatus

internal class PaymentViewModelFetchFirstProductsSubscribeClosure2x4(
    private val self: PaymentViewModel,
    private val channelCode: String,
    private val channelName: String
) : (Resource<List<PaymentProduct>>) -> Unit {
    override fun invoke(resource: Resource<List<PaymentProduct>>) {
        // The product result is emitted before the channel pair, whatever the result's status.
        self.productsSubject.onNext(resource)
        self.channelSubject.onNext(Resource(ResourceStatus.Success, Pair(channelCode, channelName)))
    }
}
