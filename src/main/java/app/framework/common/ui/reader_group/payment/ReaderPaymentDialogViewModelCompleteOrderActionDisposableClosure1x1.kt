/*
 * Wraps a payment result as Success after setting its remark to the channel of the order it was
 * built with. The result object is changed in place.
 */
package app.framework.common.ui.reader_group.payment

import app.framework.common.ui.payment.CompleteOrder as PaymentRequest
import app.model.PaymentResult
import resource.Resource
import resource.ResourceStatus

internal class ReaderPaymentDialogViewModelCompleteOrderActionDisposableClosure1x1(
    private val order: PaymentRequest,
) : (PaymentResult) -> Resource<PaymentResult> {
    override fun invoke(it: PaymentResult): Resource<PaymentResult> {
        it.remark = order.channel
        return Resource(ResourceStatus.Success, it)
    }
}
