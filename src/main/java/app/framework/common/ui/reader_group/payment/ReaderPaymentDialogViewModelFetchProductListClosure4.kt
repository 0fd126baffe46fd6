/*
 * Publishes a product-list result to the view model, then the current channel. The channel is the
 * payment client's platformId paired with the given channel name.
 */
package app.framework.common.ui.reader_group.payment

import app.framework.common.ui.payment.PaymentProduct
import group.deny.platform_api.payment.IPaymentClient
import resource.Resource
import resource.ResourceStatus

internal class ReaderPaymentDialogViewModelFetchProductListClosure4(
    private val viewModel: ReaderPaymentDialogViewModel,
    private val client: IPaymentClient,
    private val channelName: String
) : (Resource<out List<PaymentProduct>>) -> Unit {
    override fun invoke(result: Resource<out List<PaymentProduct>>) {
        viewModel.fetchProductsSubject.onNext(result)
        // This is published after the products and whatever their status, so an Error list still
        // updates the channel.
        viewModel.channelSubject.onNext(Resource(ResourceStatus.Success, Pair(client.platformId, channelName)))
    }
}
