/*
 * Handles each search result emission by switching the fragment's state view between content,
 * empty recommendation, error and reset, based on the resource status and on whether the
 * controller already holds books. Load-more is re-enabled at the start of every emission and
 * switched off again only on Loading with books or on Empty. On Empty, exposure timers start for
 * each recommended book and for the recommendation block.
 */
package app.framework.common.ui.search.result

import android.view.View
import app.framework.common.ui.home.ItemSensorData
import com.google.android.play.core.assetpacks.ToastUtil
import app.search.entity.SearchBook
import errors.StatusCodeConverter
import app.model.Pagination as CommentPage
import resource.Resource
import resource.ResourceStatus

internal class SearchResultFragmentEnsureSubscribeSubscribeClosure(private val fragment: SearchResultFragment) :
  Function1<Resource<CommentPage<SearchBook>>, Unit> {
  override fun invoke(resource: Resource<CommentPage<SearchBook>>) {
    // Set before branching so that only the Loading-with-books and Empty branches below leave
    // load-more disabled.
    fragment.loadMoreListener.hasMoreData = true
    val data = resource.data
    val status = resource.status
    when {
      status == ResourceStatus.Success -> {
        if (data != null) {
          val list = data.data
          if (list != null) {
            if (list.isEmpty()) {
              // The filter bar stays visible on an empty page whenever any filter chip exists; for
              // example, one active tag chip makes childCount 1 and keeps it shown.
              fragment.mBinding.searchFilterView.visibility =
                if (fragment.mBinding.filterGroup.childCount > 0) View.VISIBLE else View.GONE
              fragment.mStateHelper.showEmptyRecommend()
            } else {
              fragment.mBinding.searchFilterView.visibility = View.VISIBLE
              fragment.mStateHelper.showContent()
              fragment.controller.setBooks(list)
              // Scrolls back so the new result list is shown from its first item.
              fragment.mBinding.searchResultList.scrollToPosition(0)
            }
          }
        }
      }
      status is ResourceStatus.Loading -> {
        // With no books yet, the empty recommendation view is shown; otherwise the list stays and
        // its footer switches to the ended state.
        if (!fragment.controller.hasBooks()) {
          fragment.mStateHelper.showEmptyRecommend()
        } else {
          fragment.mStateHelper.showContent()
          fragment.loadMoreListener.hasMoreData = false
          fragment.controller.showLoadMoreEnded()
        }
      }
      status is ResourceStatus.Error -> {
        val context = fragment.requireContext()
        val error = StatusCodeConverter.getErrorMessage(context, status.message, status.code)
        // Without books, the error fills the whole screen; with books, it is only toasted so the
        // existing list stays visible.
        if (!fragment.controller.hasBooks()) {
          fragment.mStateHelper.setErrorDesc(desc = error)
          fragment.mStateHelper.showError()
        } else {
          ToastUtil.show(fragment.requireContext(), error)
        }
      }
      status == ResourceStatus.Loading2 -> {
        if (!fragment.controller.hasBooks()) {
          // Loading2 resets the state view only when nothing is listed yet.
          fragment.mStateHelper.reset()
        }
      }
      status == ResourceStatus.Empty -> {
        fragment.mBinding.searchFilterView.visibility =
          if (fragment.mBinding.filterGroup.childCount > 0) View.VISIBLE else View.GONE
        fragment.mStateHelper.showEmptyRecommend()
        fragment.loadMoreListener.hasMoreData = false

        // Report exposure of the recommended books shown in the empty state
        if (fragment.recommendBooks.isNotEmpty()) {
          fragment.saViewModel.run {
            // Each book's index is used as both its group and page position, and the total count
            // as text serves as the recommend id.
            fragment.recommendBooks.forEachIndexed { index, searchBook ->
              startOrCancelBookShowTimer(
                start = true,
                page = "search",
                ItemSensorData(
                  bookId = searchBook.bookId.toString(),
                  indexInGroup = index,
                  indexInPage = index,
                  recommendId = fragment.totalCount.toString()
                )
              )
            }
            startOrCancelRecommendShowTimer(fragment.totalCount.toString(), 0, "search", true)
          }
        }
      }
      else -> Unit
    }
  }
}
