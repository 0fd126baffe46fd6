/*
 * An action whose run method saves the SKU id and channel through the repository's order store.
 */
package app.framework.common.ui.reader_group.payment

import nd.a_2

class PurchaseAction(
    val viewModel: ReaderPaymentDialogViewModel,
    val skuId: String,
    val channel: String
) : a_2 {
    override fun run() {
        viewModel.paymentRepository.dataSource.orderStore.saveOrder(skuId, channel)
    }
}
