package app.framework.common.ui.reader_group.payment

import billing.RestoreSku

/**
 * Ignores the incoming list and republishes every purchase the repository holds.
 */
internal class ReaderPaymentDialogViewModelPurchaseActionDisposableClosure2(
    private val viewModel: ReaderPaymentDialogViewModel
) : Function1<List<RestoreSku>, Unit> {
    override fun invoke(it: List<RestoreSku>) {
        val skuList = viewModel.paymentRepository.getPurchases()
        viewModel.purchases.onNext(skuList)
        skuList.toString()
    }
}
