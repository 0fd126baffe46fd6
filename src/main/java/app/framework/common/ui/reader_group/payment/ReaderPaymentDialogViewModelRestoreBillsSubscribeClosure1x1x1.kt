/*
 * Ignores the Boolean it receives and starts a connection on the payment client it was built with.
 */
package app.framework.common.ui.reader_group.payment

import group.deny.platform_api.payment.IPaymentClient

internal class ReaderPaymentDialogViewModelRestoreBillsSubscribeClosure1x1x1(private val client: IPaymentClient) :
    Function1<Boolean, Unit> {
    override fun invoke(isRequestMode: Boolean) {
        client.startConnection()
    }
}
