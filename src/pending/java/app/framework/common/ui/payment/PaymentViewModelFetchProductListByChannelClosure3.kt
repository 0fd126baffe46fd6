package app.framework.common.ui.payment

import androidx.activity.ErrorHelper
import androidx.activity.StringHelper
import pa.Resource
import pa.ResourceStatus

internal class PaymentViewModelFetchProductListByChannelClosure3(
    private val self: PaymentViewModel,
    private val channel: String,
    private val channelName: String
) : (Throwable) -> Unit {
    /**
     * On failure the products error is published, and the channel is still reported as success so
     * the channel selection stays shown.
     */
    override fun invoke(e1: Throwable) {
        val code = ErrorHelper.errorCode(e1, "it", e1)
        val desc = StringHelper.formatMessage(e1, "desc")
        self.productsSubject.onNext(Resource(ResourceStatus.Error(code, desc), null))
        self.channelSubject.onNext(Resource(ResourceStatus.Success, Pair(channel, channelName)))
    }
}
