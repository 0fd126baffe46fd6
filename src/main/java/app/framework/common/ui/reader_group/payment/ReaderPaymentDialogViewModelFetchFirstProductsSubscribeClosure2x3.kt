/*
 * Converts any fetch error into an Error resource with no data, using the code and description
 * that ErrorParser extracts. The throwable is parsed once for each field.
 */
package app.framework.common.ui.reader_group.payment

import errors.ErrorParser

import app.framework.common.ui.payment.PaymentProduct
import resource.Resource
import resource.ResourceStatus

internal object ReaderPaymentDialogViewModelFetchFirstProductsSubscribeClosure2x3 :
    (Throwable) -> Resource<List<PaymentProduct>> {
    override fun invoke(e: Throwable): Resource<List<PaymentProduct>> = Resource(
        ResourceStatus.Error(ErrorParser.parse(e).code, ErrorParser.parse(e).desc),
        null
    )
}
