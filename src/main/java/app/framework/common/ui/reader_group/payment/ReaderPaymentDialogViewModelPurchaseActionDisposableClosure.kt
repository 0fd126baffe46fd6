/*
 * Saves each restored purchase through the payment repository, passing its SKU id, order id and
 * token with a null last argument; an empty list saves nothing.
 */
package app.framework.common.ui.reader_group.payment

import cd.RestoreSku

internal class ReaderPaymentDialogViewModelPurchaseActionDisposableClosure(
    private val viewModel: ReaderPaymentDialogViewModel
) : Function1<List<RestoreSku>, Unit> {
    override fun invoke(skuList: List<RestoreSku>) {
        for (sku in skuList) {
            viewModel.paymentRepository.savePurchase(
                sku.skuId,
                sku.orderId,
                sku.token,
                null
            )
            sku.toString()
        }
    }
}
