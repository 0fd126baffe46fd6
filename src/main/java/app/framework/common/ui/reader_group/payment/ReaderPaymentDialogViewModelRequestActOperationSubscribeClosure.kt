/*
 * Subscription callback that passes each received ActOperationList straight to the view model's
 * actOperations subject.
 */
package app.framework.common.ui.reader_group.payment

import app.model.ActOperationList

internal class ReaderPaymentDialogViewModelRequestActOperationSubscribeClosure(
    private val viewModel: ReaderPaymentDialogViewModel
) : Function1<ActOperationList, Unit> {
    override fun invoke(it: ActOperationList) {
        viewModel.actOperations.onNext(it)
    }

}
