/*
 * Handles results for later pages. Every emission first clears the scroll listener's loading flag.
 * A non-empty page is appended, an empty page ends paging and shows the ended footer, and an error
 * shows the message as a toast and the failed footer.
 */
package app.framework.common.ui.home.discount

import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter
import app.ui.binding.ListPageBinding
import app.model.StoreRecommend
import resource.Resource
import resource.ResourceStatus

class DiscountMoreListObserver(private val fragment: DiscountFragment): ((Resource<StoreRecommend>) -> Unit) {
    override fun invoke(it: Resource<StoreRecommend>) {
        // Runs for every status, including ones such as Loading that fall through to the empty
        // else branch.
        fragment.loadMoreListenerLazy.value.setIsLoadMore(false)
        when (val status = it.status) {
            ResourceStatus.Success -> {
                (fragment.mBinding as ListPageBinding).toolbar.title = it.data?.name
                (fragment.mBinding as ListPageBinding).refreshLayout.isRefreshing = false

                it.data?.books?.let { books ->
                    if (books.isEmpty()) {
                        fragment.mStateHelper.showContent()
                        // With hasMoreData false the scroll listener stops fetching until a
                        // refresh sets it back to true.
                        fragment.loadMoreListenerLazy.value.hasMoreData = false
                        fragment.controller.showLoadMoreEnded()
                    } else {
                        fragment.controller.addBooks(books)
                    }
                }
            }
            is ResourceStatus.Error -> {
                (fragment.mBinding as ListPageBinding).refreshLayout.isRefreshing = false
                val context = fragment.requireContext()
                val errorDesc = StatusCodeConverter.getErrorMessage(context, status.message, status.code)
                ToastUtil.show(fragment.requireContext(), errorDesc)
                fragment.controller.showLoadMoreFailed()
            }
            else -> {}
        }
    }
}
