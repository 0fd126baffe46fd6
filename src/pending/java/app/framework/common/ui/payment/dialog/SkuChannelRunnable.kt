package app.framework.common.ui.payment.dialog

import io.reactivex.functions.Action

/**
 * Rx Action that stores the channel chosen for a SKU in the local source when run.
 */
class SkuChannelRunnable(
    private val viewModel: PaymentDialogViewModel,
    private val skuId: String,
    private val channel: String,
) : Action {
    override fun run() {
        viewModel.repository.store.localSource.saveSkuChannel(skuId, channel)
    }
}
