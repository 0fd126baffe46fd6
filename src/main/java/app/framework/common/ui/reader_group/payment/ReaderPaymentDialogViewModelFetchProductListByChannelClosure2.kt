/*
 * Wraps the channel product list in a Success resource. An empty list is still reported as
 * Success.
 */
package app.framework.common.ui.reader_group.payment

import app.framework.common.ui.payment.PaymentProduct
import resource.Resource
import resource.ResourceStatus

internal object ReaderPaymentDialogViewModelFetchProductListByChannelClosure2 :
    (List<PaymentProduct>) -> Resource<List<PaymentProduct>> {
    override fun invoke(it: List<PaymentProduct>): Resource<List<PaymentProduct>> =
        Resource(ResourceStatus.Success, it)
}
