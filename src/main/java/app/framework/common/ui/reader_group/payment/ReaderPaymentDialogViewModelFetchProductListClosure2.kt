/*
 * Wraps each payment product list emitted by the SKU query in a Success resource for the view
 * model.
 */
package app.framework.common.ui.reader_group.payment

import app.framework.common.ui.payment.PaymentProduct
import resource.Resource
import resource.ResourceStatus

internal object ReaderPaymentDialogViewModelFetchProductListClosure2 :
    (List<PaymentProduct>) -> Resource<List<PaymentProduct>> {
    override fun invoke(it: List<PaymentProduct>): Resource<List<PaymentProduct>> =
        Resource(ResourceStatus.Success, it)
}
