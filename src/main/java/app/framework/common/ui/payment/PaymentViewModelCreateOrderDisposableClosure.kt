/*
 * Wraps a created payment order, unchanged, in a Resource marked Success, turning order values
 * into result values.
 */
package app.framework.common.ui.payment

import app.model.PaymentOrder
import resource.Resource
import resource.ResourceStatus

internal object PaymentViewModelCreateOrderDisposableClosure : (PaymentOrder) -> Resource<PaymentOrder> {
    override fun invoke(it: PaymentOrder): Resource<PaymentOrder> {
        return Resource(ResourceStatus.Success, it)
    }
}
