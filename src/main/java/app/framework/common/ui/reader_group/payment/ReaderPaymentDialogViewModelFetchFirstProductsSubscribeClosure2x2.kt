/*
 * Wraps a fetched list of payment products in a Success resource, so it matches the Error
 * resources that 2x3 builds from failures.
 */
package app.framework.common.ui.reader_group.payment

import app.framework.common.ui.payment.PaymentProduct
import resource.Resource
import resource.ResourceStatus

internal object ReaderPaymentDialogViewModelFetchFirstProductsSubscribeClosure2x2 :
    (List<PaymentProduct>) -> Resource<List<PaymentProduct>> {
    override fun invoke(list: List<PaymentProduct>): Resource<List<PaymentProduct>> =
        Resource(ResourceStatus.Success, list)
}
