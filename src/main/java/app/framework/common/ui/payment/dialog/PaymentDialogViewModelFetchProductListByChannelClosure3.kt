/*
 * Error handler for a per-channel product fetch. It publishes an Error Resource, with code and
 * description taken from ErrorParser, and still marks the channel as selected.
 */
package app.framework.common.ui.payment.dialog

import errors.ErrorParser
import resource.Resource
import resource.ResourceStatus

/**
 * 根据渠道获取商品
 */
internal class PaymentDialogViewModelFetchProductListByChannelClosure3(
    private val model: PaymentDialogViewModel,
    private val channel: String,
    private val channelName: String
) : (Throwable) -> Unit { // 在 fetchProductListByChannel 中使用
    override fun invoke(error: Throwable) {
        // ErrorParser.parse is called twice on the same error, once for the code and once for
        // desc; the data is null.
        model.productInfoSubject.onNext(
            Resource(
                ResourceStatus.Error(
                    ErrorParser.parse(error).code,
                    ErrorParser.parse(error).desc
                ),
                null
            )
        )
        // The selection is emitted even on failure, so the channel stays chosen while product info
        // shows the error.
        model.channelSelectionSubject.onNext(Resource(ResourceStatus.Success, channel to channelName))
    }
}
