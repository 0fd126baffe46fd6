/*
 * Pushes each create-order result to the view model's createOrderSubject, where observers of order
 * creation receive it.
 */
package app.framework.common.ui.reader_group.payment

import app.model.PaymentOrder
import resource.Resource

internal class ReaderPaymentDialogViewModelCreateOrderDisposableClosure3(
    private val viewModel: ReaderPaymentDialogViewModel
) : (Resource<PaymentOrder>) -> Unit {
    override fun invoke(result: Resource<PaymentOrder>) {
        viewModel.createOrderSubject.onNext(result)
    }
}
