/*
 * Success callback for a product-list fetch: it forwards the received Resource to productList
 * unchanged, then publishes the channel code and name pair as a Success Resource on
 * selectedChannel.
 */
package app.framework.common.ui.reader_group.payment

import app.framework.common.ui.payment.PaymentProduct
import kotlin.Pair
import resource.Resource
import resource.ResourceStatus

internal class ReaderPaymentDialogViewModelFetchProductListByChannelClosure4(
    private val viewModel: ReaderPaymentDialogViewModel,
    private val channel: String,
    private val channelName: String
) : Function1<Resource<List<PaymentProduct>>, Unit> {
    override fun invoke(result: Resource<List<PaymentProduct>>) {
        viewModel.productList.onNext(result)
        // The list is emitted first and the channel second, the same order as on the error path.
        viewModel.selectedChannel.onNext(
            Resource(
                status = ResourceStatus.Success,
                data = Pair(channel, channelName)
            )
        )
    }

}
