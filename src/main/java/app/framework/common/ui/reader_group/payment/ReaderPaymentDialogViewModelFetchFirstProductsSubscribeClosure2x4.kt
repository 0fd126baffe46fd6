/*
 * Delivers a product-list result to the view model, then reports the channel as a Success pair of
 * the code and name given at construction.
 */
package app.framework.common.ui.reader_group.payment

import app.framework.common.ui.payment.PaymentProduct
import resource.Resource
import resource.ResourceStatus

internal class ReaderPaymentDialogViewModelFetchFirstProductsSubscribeClosure2x4(
    private val viewModel: ReaderPaymentDialogViewModel,
    private val channelCode: String,
    private val channelName: String
) : (Resource<out List<PaymentProduct>>) -> Unit {
    override fun invoke(result: Resource<out List<PaymentProduct>>) {
        viewModel.fetchProductsSubject.onNext(result)
        // This is sent even when the product result is an error, so the channel is always
        // published.
        viewModel.channelSubject.onNext(Resource(ResourceStatus.Success, Pair(channelCode, channelName)))
    }
}
