/*
 * Wraps a product list, unchanged and even when empty, in a Resource with Success status; no
 * filtering or checks happen.
 */
package app.framework.common.ui.payment

import resource.Resource
import resource.ResourceStatus

internal object PaymentViewModelFetchFirstProductsSubscribeClosure2x2 : (List<PaymentProduct>) -> Resource<List<PaymentProduct>> {
    override fun invoke(list: List<PaymentProduct>): Resource<List<PaymentProduct>> {
        return Resource(ResourceStatus.Success, list)
    }
}
