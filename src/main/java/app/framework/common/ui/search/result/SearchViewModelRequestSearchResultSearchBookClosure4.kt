/*
 * Publishes a result resource to searchResultSubject and then sets currentPage to the page's next
 * value.
 */
package app.framework.common.ui.search.result

import app.search.entity.SearchBook
import app.model.Pagination as CommentPage
import resource.Resource

class SearchViewModelRequestSearchResultSearchBookClosure4(private val viewModel: SearchResultViewModel) : (Resource<CommentPage<SearchBook>>) -> Unit {

    override fun invoke(it: Resource<CommentPage<SearchBook>>) {
        viewModel.searchResultSubject.onNext(it)
        // A resource with null data, such as an Empty or Loading one built without a page, resets
        // currentPage to 0.
        viewModel.currentPage = it.data?.next ?: 0
    }
}
