/*
 * Maps a follow-up page of results to a resource. A negative next page yields Loading with no
 * data, and anything else, including a null next, yields Success carrying the page.
 */
package app.framework.common.ui.search.result

import app.search.entity.SearchBook
import app.model.Pagination as CommentPage
import resource.Resource
import resource.ResourceStatus

object SearchViewModelRequestMoreSearchResultSearchBookClosure : (CommentPage<SearchBook>) -> Resource<CommentPage<SearchBook>> {
    override fun invoke(it: CommentPage<SearchBook>): Resource<CommentPage<SearchBook>> = if (it.next?.let { it < 0 } == true) {
        Resource(ResourceStatus.Loading, null)
    } else {
        Resource(ResourceStatus.Success, it)
    }
}
