/*
 * Wraps each created payment order in a Resource with Success status. It does no error handling of
 * its own.
 */
package app.framework.common.ui.reader_group.payment

import app.model.PaymentOrder
import resource.Resource
import resource.ResourceStatus

internal object ReaderPaymentDialogViewModelCreateOrderDisposableClosure : (PaymentOrder) -> Resource<PaymentOrder> {
    override fun invoke(it: PaymentOrder): Resource<PaymentOrder> = Resource(ResourceStatus.Success, it)
}
