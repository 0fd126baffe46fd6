/*
 * Fetches the next page of search results when the list scrolls near its end, using the keyword,
 * page offset and filters kept in the fragment's view model. The request result is wrapped, any
 * failure becomes an Error resource with no data, and the outcome is published on recommendResults
 * while the page offset is updated.
 */
package app.framework.common.ui.search.result

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.model.Pagination as PagedResult
import app.search.entity.SearchBook
import resource.Resource
import resource.ResourceStatus

class SearchResultLoadMoreListener(
    private val fragment: SearchResultFragment,
    manager: RecyclerView.LayoutManager
) : LoadMoreRecyclerViewScrollListener(manager) {
    override fun fetchMoreData() {
        setIsLoadMore(true)

        val resultController = fragment.controller
        resultController.showLoadMore()

        val viewModel = fragment.resultViewModel
        // These are the same arguments as the first-page request in SearchViewModel, so later
        // pages match the first: the tag filter sends its String part, while status and length
        // send their Int part.
        val source = viewModel.repository.searchBook(
            viewModel.keyword,
            viewModel.page,
            null,
            "7,17",
            true,
            viewModel.tagFilter?.second,
            viewModel.statusFilter?.first,
            viewModel.lengthFilter?.first
        )
        val mapped = io.reactivex.internal.operators.single.SingleMap(source) { result: PagedResult<SearchBook> ->
            SearchViewModelRequestMoreSearchResultSearchBookClosure(result)
        }
        val withFallback = io.reactivex.internal.operators.single.SingleOnErrorReturn(
            mapped,
            { error: Throwable -> Resource<PagedResult<SearchBook>>(ResourceStatus.Error(error), null) },
            null
        )
        // Each delivered page sets the offset of the next page; a failure or the end (a negative
        // next, which arrives as Loading) carries no data and keeps it. All go to
        // recommendResults, not searchResults.
        val searchBook = io.reactivex.internal.operators.single.SingleDoOnSuccess(withFallback) { resource: Resource<PagedResult<SearchBook>> ->
            viewModel.page = resource.data?.next ?: viewModel.page
            viewModel.recommendResults.onNext(resource)
        }.subscribe()
        // The subscription is held in the view model's disposables, which ties its lifetime to the
        // view model and not to this listener.
        viewModel.disposables.add(searchBook)
    }
}
