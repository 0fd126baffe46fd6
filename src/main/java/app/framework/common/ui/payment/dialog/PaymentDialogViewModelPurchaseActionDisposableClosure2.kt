/*
 * Ignores the restored items it receives; it reads all stored purchase records from the repository
 * and pushes them to orderListSubject so the order list refreshes.
 */
package app.framework.common.ui.payment.dialog

import cd.RestoreSku

internal class PaymentDialogViewModelPurchaseActionDisposableClosure2(
    private val model: PaymentDialogViewModel,
) : (List<RestoreSku>) -> Unit { // 在 purchaseAction 中使用
    override fun invoke(it: List<RestoreSku>) {

        val billList = model.repository.getPurchaseRecords()
        model.orderListSubject.onNext(billList)
    }
}
