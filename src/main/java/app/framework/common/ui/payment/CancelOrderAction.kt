/*
 * Rx Action that, when run, saves the given SKU id and channel through the repository's database.
 */
package app.framework.common.ui.payment

import io.reactivex.functions.Action

class CancelOrderAction(
    val viewModel: PaymentViewModel,
    val skuId: String,
    val channel: String
) : Action {

    override fun run() {
        viewModel.paymentRepository.coreStore.database.saveSkuInfo(skuId, channel)
    }
}
