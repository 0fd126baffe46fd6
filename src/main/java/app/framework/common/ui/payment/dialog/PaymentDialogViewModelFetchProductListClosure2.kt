/*
 * Wraps the given product list in a Resource with Success status; an empty list is passed on as a
 * success too.
 */
package app.framework.common.ui.payment.dialog

import app.framework.common.ui.payment.PaymentProduct
import resource.Resource
import resource.ResourceStatus

internal object PaymentDialogViewModelFetchProductListClosure2 : (List<PaymentProduct>) -> Resource<List<PaymentProduct>> {

    override fun invoke(it: List<PaymentProduct>): Resource<List<PaymentProduct>> {
        return Resource(ResourceStatus.Success, it)
    }
}
