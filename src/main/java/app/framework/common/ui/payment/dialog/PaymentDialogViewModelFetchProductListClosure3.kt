/*
 * Turns a throwable into a Resource with Error status that holds it and null data, so a failed
 * product-list fetch becomes a value.
 */
package app.framework.common.ui.payment.dialog

import app.framework.common.ui.payment.PaymentProduct
import resource.Resource
import resource.ResourceStatus

internal object PaymentDialogViewModelFetchProductListClosure3 : (Throwable) -> Resource<List<PaymentProduct>> {

    override fun invoke(p1: Throwable): Resource<List<PaymentProduct>> {
        return Resource(
                ResourceStatus.Error(p1),
                null
        )
    }
}
