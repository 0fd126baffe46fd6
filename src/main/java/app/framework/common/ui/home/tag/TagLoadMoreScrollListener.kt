/*
 * Fetches the next page of tag search results. It reads the page cursor and filters from the
 * fragment's view model and runs the same repository query as the first load. The outcome goes to
 * searchMoreSubject instead of the main result subject, so the screen can tell appended pages from
 * a fresh result.
 */
package app.framework.common.ui.home.tag

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.model.Pagination as CommentPage
import app.search.entity.SearchBook
import resource.Resource
import resource.ResourceStatus

class TagLoadMoreScrollListener constructor(
        private val fragment: TagBookListFragment,
        manager: RecyclerView.LayoutManager
) : LoadMoreRecyclerViewScrollListener(manager) {

    override fun fetchMoreData() {
        // The load-more flag and footer are set before the request starts, so they stay visible
        // until the response arrives.
        fragment.loadMoreListener.setIsLoadMore(true)
        fragment.controller.showLoadMore()
        // load more search result
        fragment.viewModel.apply {

            // The subscription joins the view model's disposables, so it is disposed when the view
            // model is cleared.
            disposables.add(repository.searchBook(
                    "",
                    currentPage,
                    null,
                    source,
                    true,
                    tag,
                    categoryFilter?.first,
                    sortFilter?.first)
                .map<Resource<CommentPage<SearchBook>>> {
                    // a negative next page means there is nothing more to load
                    if ((it.next ?: 0) < 0) Resource(ResourceStatus.Complete, null)
                    else Resource(ResourceStatus.Success, it)
                }
                .onErrorReturn { Resource(ResourceStatus.Error(it), null) }
                .doOnSuccess {
                    searchMoreSubject.onNext(it)
                    // Complete and Error carry no data, which keeps the current page.
                    currentPage = it.data?.next ?: currentPage
                }
                .subscribe()
            )
        }
    }
}
