package app.framework.common.ui.payment

import errors.StatusCodeConverter
import resource.Resource
import resource.ResourceStatus

/**
 * Maps product list states onto the page state helper.
 */
internal class PaymentFragmentEnsureSubscribeProductListClosure(private val fragment: PaymentFragment) : (Resource<List<PaymentProduct>>) -> Unit {
    override fun invoke(resource: Resource<List<PaymentProduct>>) {
        if (resource.status == ResourceStatus.Loading) {
            fragment.mStateHelper.reset()
        } else if (resource.status == ResourceStatus.Success) {
            val products = resource.data
            // Null and empty data both show the empty state.
            if (products.isNullOrEmpty()) {
                fragment.mStateHelper.showEmpty()
            } else {
                fragment.mStateHelper.showContent()
                // Products are appended, not replaced, so a repeated success adds duplicates.
                fragment.products.addAll(products.map { it.product })
                fragment.controller.setProducts(fragment.channels, products)
            }
        } else if (resource.status is ResourceStatus.Error) {
            val error = StatusCodeConverter.getErrorMessage(
                fragment.requireContext(),
                resource.status.message,
                resource.status.code
            )
            fragment.mStateHelper.setErrorDesc(error)
            fragment.mStateHelper.showError()
        } else if (resource.status == ResourceStatus.Empty) {
            fragment.mStateHelper.showEmpty()
        }
    }
}
