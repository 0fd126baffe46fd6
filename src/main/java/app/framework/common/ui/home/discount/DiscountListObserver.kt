/*
 * Handles first-page and refresh results. Loading resets the state view. Success sets the toolbar
 * title, stops the refresh spinner, and either shows the empty state or replaces the list. An
 * error shows the full error view only when no books are listed yet; otherwise it shows a toast.
 */
package app.framework.common.ui.home.discount

import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter
import app.ui.binding.ListPageBinding
import app.model.StoreRecommend
import resource.Resource
import resource.ResourceStatus

class DiscountListObserver(private val fragment: DiscountFragment): ((Resource<StoreRecommend>) -> Unit) {
    override fun invoke(it: Resource<StoreRecommend>) {
        when (val status = it.status) {
            ResourceStatus.Loading -> {
                fragment.mStateHelper.reset()
            }
            ResourceStatus.Success -> {
                (fragment.mBinding as ListPageBinding).toolbar.title = it.data?.name
                (fragment.mBinding as ListPageBinding).refreshLayout.isRefreshing = false
                
                // When data or its book list is null, the state view is left as it is after the
                // reset.
                it.data?.books?.let { books ->
                    if (books.isEmpty()) {
                        fragment.mStateHelper.showEmpty()
                    } else {
                        fragment.mStateHelper.showContent()
                        // setBooks replaces rather than appends, so a refresh drops every page
                        // loaded earlier.
                        fragment.controller.setBooks(books)
                    }
                }
            }
            is ResourceStatus.Error -> {
                (fragment.mBinding as ListPageBinding).refreshLayout.isRefreshing = false
                val context = fragment.requireContext()
                val errorDesc = StatusCodeConverter.getErrorMessage(context, status.message, status.code)
                
                // Books that are already loaded stay visible after a failed refresh, and the
                // message goes to a toast instead of the error view.
                if (!fragment.controller.hasBooks()) {
                    fragment.mStateHelper.setErrorDesc(errorDesc)
                    fragment.mStateHelper.showError()
                } else {
                    ToastUtil.show(fragment.requireContext(), errorDesc)
                }
            }
            else -> {}
        }
    }
}
