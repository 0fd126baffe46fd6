/*
 * Sets a payment result's remark to the channel of the captured order, then returns that same
 * mutated result wrapped as a Success resource.
 */
package app.framework.common.ui.reader_group.payment

import app.framework.common.ui.payment.CompleteOrder as PaymentRequest
import app.model.PaymentResult
import resource.Resource
import resource.ResourceStatus

internal class ReaderPaymentDialogViewModelCompleteOrderActionDisposableClosure1x3(
    private val order: PaymentRequest,
) : (PaymentResult) -> Resource<PaymentResult> {
    override fun invoke(it: PaymentResult): Resource<PaymentResult> {
        it.remark = order.channel
        return Resource(ResourceStatus.Success, it)
    }
}
