/*
 * Ignores its argument, reads the stored purchase records from the payment repository and pushes
 * that list to orderListSubject.
 */
package app.framework.common.ui.reader_group.payment

import cd.RestoreSku

internal class ReaderPaymentDialogViewModelPurchaseActionDisposableClosure2(
    private val viewModel: ReaderPaymentDialogViewModel
) : Function1<List<RestoreSku>, Unit> {
    override fun invoke(it: List<RestoreSku>) {
        val skuList = viewModel.paymentRepository.getPurchaseRecords()
        viewModel.orderListSubject.onNext(skuList)
        skuList.toString()
    }
}
