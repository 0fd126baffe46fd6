/*
 * Handles a failed product-list fetch for a channel by publishing the error to productListState,
 * with no data.
 */
package app.framework.common.ui.payment

import resource.Resource
import resource.ResourceStatus

internal class PaymentViewModelFetchProductListByChannelClosure3(
    private val self: PaymentViewModel,
    private val channel: String,
    private val channelName: String
) : (Throwable) -> Unit {
    override fun invoke(e1: Throwable) {
        self.productListState.onNext(Resource(ResourceStatus.Error(e1), null))
        // The requested channel is still reported as selected, even though its products failed to
        // load.
        self.selectedChannelSubject.onNext(Resource(ResourceStatus.Success, Pair(channel, channelName)))
    }
}
