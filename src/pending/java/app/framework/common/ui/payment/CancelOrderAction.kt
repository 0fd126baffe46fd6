package app.framework.common.ui.payment

import rx.RxAction

class CancelOrderAction(
    val viewModel: PaymentViewModel,
    val skuId: String,
    val channel: String
) : RxAction {

    /**
     * Cancels through the local store only, keyed by skuId and channel.
     */
    override fun run() {
        viewModel.repository.store.local.cancelOrder(skuId, channel)
    }
}
