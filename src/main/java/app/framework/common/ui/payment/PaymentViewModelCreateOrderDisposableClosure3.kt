/*
 * Forwards each order result, whatever its status, unchanged to the view model's
 * createOrderSubject so its subscribers receive it.
 */
package app.framework.common.ui.payment

import app.model.PaymentOrder
import resource.Resource

internal class PaymentViewModelCreateOrderDisposableClosure3(
    private val self: PaymentViewModel
) : (Resource<PaymentOrder>) -> Unit {
    override fun invoke(resource: Resource<PaymentOrder>) {
        self.createOrderSubject.onNext(resource)
    }
}
