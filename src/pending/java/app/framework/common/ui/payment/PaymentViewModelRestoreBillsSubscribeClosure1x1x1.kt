/*
 * Starts the payment client whenever a Boolean arrives; the value itself, true or false, is
 * ignored.
 */
package app.framework.common.ui.payment

import group.deny.platform_api.payment.IPaymentClient

internal class PaymentViewModelRestoreBillsSubscribeClosure1x1x1(
    private val client: IPaymentClient
) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        client.start()
    }
}
