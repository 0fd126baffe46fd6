/*
 * Forwards each completed-order result, success or error, to the view model's
 * completeOrderSubject, where observers of that subject receive it.
 */
package app.framework.common.ui.reader_group.payment

import app.model.PaymentResult
import resource.Resource

internal class ReaderPaymentDialogViewModelCompleteOrderActionDisposableClosure2(
    private val viewModel: ReaderPaymentDialogViewModel
) : (Resource<PaymentResult>) -> Unit {
    override fun invoke(result: Resource<PaymentResult>) {
        viewModel.completeOrderSubject.onNext(result)
    }
}
