/*
 * Wraps the given product list, unchanged, in a Resource with Success status, like the other
 * success mappers in this package.
 */
package app.framework.common.ui.payment.dialog

import app.framework.common.ui.payment.PaymentProduct
import resource.Resource
import resource.ResourceStatus

internal object PaymentDialogViewModelFetchProductInfoByChannelProductInfoClosure2 :
        (List<PaymentProduct>) -> Resource<List<PaymentProduct>> {
    override fun invoke(it: List<PaymentProduct>): Resource<List<PaymentProduct>> {
        return Resource(ResourceStatus.Success, it)
    }
}
