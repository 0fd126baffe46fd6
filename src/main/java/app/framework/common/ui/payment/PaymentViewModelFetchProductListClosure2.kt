/*
 * Wraps a product list, unchanged and even when empty, in a Resource with Success status, without
 * any checks.
 */
package app.framework.common.ui.payment

import resource.Resource
import resource.ResourceStatus

internal object PaymentViewModelFetchProductListClosure2 : (List<PaymentProduct>) -> Resource<List<PaymentProduct>> {
    override fun invoke(it: List<PaymentProduct>): Resource<List<PaymentProduct>> {
        return Resource(ResourceStatus.Success, it)
    }
}
