/*
 * Caches each restored purchase in the repository by product id, token and order id, tagging every
 * one with the first entry of model.platforms.
 */
package app.framework.common.ui.payment.dialog

import cd.RestoreSku

internal class PaymentDialogViewModelPurchaseActionDisposableClosure(
    private val model: PaymentDialogViewModel,
) : (List<RestoreSku>) -> Unit { // 在 purchaseAction 中使用
    override fun invoke(it: List<RestoreSku>) {

        // An empty list caches nothing; with any items, an empty platforms list makes first()
        // throw.
        it.forEach { item ->
            model.repository.cachePurchase(item.productId, item.purchaseToken, model.platforms.first(), item.orderId)
        }
    }
}
