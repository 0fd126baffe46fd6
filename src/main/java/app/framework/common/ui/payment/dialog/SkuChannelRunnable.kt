package app.framework.common.ui.payment.dialog

import io.reactivex.functions.Action

/**
 * Rx Action that, when run, drops the local payment order entry of the SKU and channel
 * (LocalProvider.saveSkuInfo, as CancelOrderAction does).
 */
class SkuChannelRunnable(
    private val viewModel: PaymentDialogViewModel,
    private val skuId: String,
    private val channel: String,
) : Action {
    override fun run() {
        viewModel.repository.coreStore.database.saveSkuInfo(skuId, channel)
    }
}
