/*
 * Forwards each received ActOperationList unchanged to the view model's actOperationSubject for
 * its subscribers.
 */
package app.framework.common.ui.payment

import app.model.ActOperationList

internal class PaymentViewModelRequestActOperationSubscribeClosure(
    private val self: PaymentViewModel
) : (ActOperationList) -> Unit {
    override fun invoke(d: ActOperationList) {
        self.actOperationSubject.onNext(d)
    }
}
