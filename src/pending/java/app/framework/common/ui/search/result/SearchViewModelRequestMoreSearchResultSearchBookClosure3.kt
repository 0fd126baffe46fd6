/*
 * Publishes a follow-up result resource to moreSearchResultSubject, then sets currentPage to the
 * page's next value, or to 0 when the resource carries no data.
 */
package app.framework.common.ui.search.result

import app.search.entity.SearchBook
import app.model.CommentPage
import resource.Resource

class SearchViewModelRequestMoreSearchResultSearchBookClosure3(private val viewModel: SearchResultViewModel) : (Resource<CommentPage<SearchBook>>) -> Unit {

    override fun invoke(it: Resource<CommentPage<SearchBook>>) {
        viewModel.moreSearchResultSubject.onNext(it)
        viewModel.currentPage = it.data?.next ?: 0
    }
}
