/*
 * Runs after a search page arrives for keyword, and ignores the page itself. It starts a
 * ReaderTask for the keyword in the background. For a keyword different from the last one, it also
 * requests the search filter and publishes it through SearchFilterConsumer.
 */
package app.framework.common.ui.search.result

import app.framework.common.ui.genre.more.SpanSizeLookupTwo
import app.framework.common.ui.reader.end.ReaderTask
import app.search.entity.SearchBook
import io.reactivex.Completable
import app.model.CommentPage
import scheduler.AppSchedulers

class SearchViewModelRequestSearchResultSearchBookClosure(
    private val viewModel: SearchResultViewModel,
    private val keyword: String
) : (CommentPage<SearchBook>) -> Unit {

    override fun invoke(p1: CommentPage<SearchBook>) {
        // Fire-and-forget on the io scheduler, and its disposable is not kept.
        Completable.fromAction(ReaderTask(viewModel, keyword, 2))
            .subscribeOn(AppSchedulers.io)
            .subscribe()

        // The filter only needs to be reloaded when the keyword changes
        if (viewModel.lastKeyword != keyword) {
            // Uses currentPage as it stands when this runs. Failures are replaced by the
            // SpanSizeLookupTwo(6) fallback, so doOnSuccess still runs.
            val disposable = viewModel.searchStore.searchBook(viewModel.currentPage, keyword)
                .map(SearchFilterMapper)
                .onErrorReturn(SpanSizeLookupTwo(6))
                .doOnSuccess(SearchFilterConsumer(viewModel))
                .subscribe()
            viewModel.disposables.add(disposable)
        }

        // Set only after the comparison, so a repeat call with the same keyword skips the filter
        // request.
        viewModel.lastKeyword = keyword
    }
}
