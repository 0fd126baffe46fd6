/*
 * Wraps the given product list, unchanged, in a Resource with Success status so that success and
 * failure share one result type.
 */
package app.framework.common.ui.payment.dialog

import app.framework.common.ui.payment.PaymentProduct
import resource.Resource
import resource.ResourceStatus

internal object PaymentDialogViewModelFetchFirstProductsSubscribeClosure2x2 : (List<PaymentProduct>) -> Resource<List<PaymentProduct>> {

    override fun invoke(p1: List<PaymentProduct>): Resource<List<PaymentProduct>> {
        return Resource(ResourceStatus.Success, p1)
    }
}
