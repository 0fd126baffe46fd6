/*
 * Maps product list results onto the fragment's state helper. Loading resets it. Success shows
 * either the empty view or content. Error shows a converted message. Empty shows the empty view.
 */
package app.framework.common.ui.payment

import errors.StatusCodeConverter
import resource.Resource
import resource.ResourceStatus

internal class PaymentFragmentEnsureSubscribeProductListClosure(private val fragment: PaymentFragment) : (Resource<List<PaymentProduct>>) -> Unit {
    override fun invoke(resource: Resource<List<PaymentProduct>>) {
        if (resource.status == ResourceStatus.Loading) {
            fragment.stateHelper.reset()
        } else if (resource.status == ResourceStatus.Success) {
            val products = resource.data
            // A null list and an empty list are both treated as empty.
            if (products.isNullOrEmpty()) {
                fragment.stateHelper.showEmpty()
            } else {
                fragment.stateHelper.showContent()
                // The list is appended to, not replaced, so a later Success adds its products
                // after earlier ones. The result closure looks up prices here by id.
                fragment.totalProductList.addAll(products.map { it.product })
                // Channels default to an empty list when the subject holds no value yet.
                fragment.controller.setProducts(fragment.viewModel.channelsSubject.value.orEmpty(), products)
            }
        } else if (resource.status is ResourceStatus.Error) {
            val error = StatusCodeConverter.getErrorMessage(
                fragment.requireContext(),
                resource.status.message,
                resource.status.code
            )
            fragment.stateHelper.setErrorDesc(error)
            fragment.stateHelper.showError()
        } else if (resource.status == ResourceStatus.Empty) {
            fragment.stateHelper.showEmpty()
        }
    }
}
