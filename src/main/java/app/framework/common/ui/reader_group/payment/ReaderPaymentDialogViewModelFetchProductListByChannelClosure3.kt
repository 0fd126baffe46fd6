/*
 * Error callback for a product-list fetch: it publishes an error Resource to productList, with the
 * code and description taken from ErrorParser and null data, and then still marks the requested
 * channel as selected.
 */
package app.framework.common.ui.reader_group.payment

import errors.ErrorParser

import kotlin.Pair
import resource.Resource
import resource.ResourceStatus

internal class ReaderPaymentDialogViewModelFetchProductListByChannelClosure3(
    private val viewModel: ReaderPaymentDialogViewModel,
    private val channel: String,
    private val channelName: String
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.productList.onNext(
            Resource(
                status = ResourceStatus.Error(ErrorParser.parse(it).code, ErrorParser.parse(it).desc),
                data = null
            )
        )
        // This runs even though the fetch failed, so the channel code and name pair is published
        // on both the error and success paths.
        viewModel.selectedChannel.onNext(
            Resource(
                status = ResourceStatus.Success,
                data = Pair(channel, channelName)
            )
        )
    }
}
