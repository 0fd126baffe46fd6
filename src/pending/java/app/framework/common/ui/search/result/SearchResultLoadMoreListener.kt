package app.framework.common.ui.search.result

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.model.PagedResult
import app.search.entity.SearchBook
import resource.Resource
import resource.ResourceStatus

class SearchResultLoadMoreListener(
    private val fragment: SearchResultFragment,
    manager: RecyclerView.LayoutManager
) : LoadMoreRecyclerViewScrollListener(manager) {
    /**
     * Marks the listener as loading before the request is built, so the page request starts from a
     * loading state.
     */
    override fun fetchMoreData() {
        setIsLoadMore(true)

        // Shows the footer loader first, so the user sees progress while the next page is fetched.
        val resultController = fragment.controller
        resultController.showLoadMore()

        val viewModel = fragment.resultViewModel
        // Uses the keyword stored by the last successful search, not the text being typed, so
        // extra pages match the listed results.
        val source = viewModel.repository.updateProfile(
            viewModel.keyword,
            viewModel.page,
            null,
            "7,17",
            true,
            viewModel.tagFilter?.second,
            viewModel.statusFilter?.first,
            viewModel.lengthFilter?.first
        )
        val mapped = io.reactivex.internal.operators.single.j_2(source) { result: PagedResult<SearchBook> ->
            Resource(ResourceStatus.Success, result)
        }
        val withFallback = io.reactivex.internal.operators.single.k_2(
            mapped,
            { error: Throwable -> Resource<PagedResult<SearchBook>>(ResourceStatus.Error(error), null) },
            null
        )
        // Each delivered resource advances the page and goes to recommendResults, not
        // searchResults.
        val searchBook = io.reactivex.internal.operators.single.d_2(withFallback) { resource: Resource<PagedResult<SearchBook>> ->
            viewModel.page++
            viewModel.recommendResults.onNext(resource)
        }.i()
        viewModel.disposables.b(searchBook)
    }
}
