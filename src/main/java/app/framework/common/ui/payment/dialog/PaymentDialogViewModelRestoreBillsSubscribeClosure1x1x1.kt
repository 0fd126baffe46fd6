/*
 * Reacts to any readiness value, true or false, by calling startConnection on the same client.
 */
package app.framework.common.ui.payment.dialog

import group.deny.platform_api.payment.IPaymentClient

internal class PaymentDialogViewModelRestoreBillsSubscribeClosure1x1x1(
    private val client: IPaymentClient
) : (Boolean) -> Unit { // 在 restoreBills 中使用
    override fun invoke(b: Boolean) {
        client.startConnection()
    }
}
