/*
 * Turns a product-list fetch failure into an Error resource that carries ErrorParser's code and
 * description and null data, so the failure can be passed on as a resource.
 */
package app.framework.common.ui.reader_group.payment

import errors.ErrorParser

import app.framework.common.ui.payment.PaymentProduct
import resource.Resource
import resource.ResourceStatus

internal object ReaderPaymentDialogViewModelFetchProductListClosure3 :
    (Throwable) -> Resource<List<PaymentProduct>> {
    override fun invoke(e: Throwable): Resource<List<PaymentProduct>> = Resource(
        ResourceStatus.Error(ErrorParser.parse(e).code, ErrorParser.parse(e).desc),
        null
    )
}
