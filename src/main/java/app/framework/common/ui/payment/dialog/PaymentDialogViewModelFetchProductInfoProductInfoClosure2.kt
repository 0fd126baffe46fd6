/*
 * Converts a throwable into a Resource with Error status that holds it and carries no product
 * list, so the failure can be passed on as a value.
 */
package app.framework.common.ui.payment.dialog

import app.framework.common.ui.payment.PaymentProduct
import resource.Resource
import resource.ResourceStatus

internal object PaymentDialogViewModelFetchProductInfoProductInfoClosure2 : (Throwable) -> Resource<List<PaymentProduct>> {

    override fun invoke(p1: Throwable): Resource<List<PaymentProduct>> {
        return Resource(
                ResourceStatus.Error(p1),
                null
        )
    }
}
