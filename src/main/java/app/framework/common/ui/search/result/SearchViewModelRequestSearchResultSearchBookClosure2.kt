/*
 * Maps the first page of results to a resource. A zero total is checked first and gives Empty even
 * when next is negative. A negative next gives Loading with no data, and otherwise Success carries
 * the page.
 */
package app.framework.common.ui.search.result

import app.search.entity.SearchBook
import app.model.Pagination as CommentPage
import resource.Resource
import resource.ResourceStatus

object SearchViewModelRequestSearchResultSearchBookClosure2 : (CommentPage<SearchBook>) -> Resource<CommentPage<SearchBook>> {
    override fun invoke(it: CommentPage<SearchBook>): Resource<CommentPage<SearchBook>> = if (it.total == 0) {
        Resource(ResourceStatus.Empty, null)
    } else if (it.next?.let { it < 0 } == true) {
        Resource(ResourceStatus.Loading, null)
    } else {
        Resource(ResourceStatus.Success, it)
    }
}
