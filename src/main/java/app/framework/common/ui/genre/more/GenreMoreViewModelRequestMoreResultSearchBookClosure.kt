/*
 * Maps a further page into a Resource. A negative next offset becomes Complete with no data, and
 * anything else, null next included, becomes Success carrying the page. Total is never checked, so
 * no Empty state arises here.
 */
package app.framework.common.ui.genre.more

import app.model.Pagination as PagedResult
import resource.Resource
import resource.ResourceStatus
import app.search.entity.SearchBook

internal object GenreMoreViewModelRequestMoreResultSearchBookClosure :
    (PagedResult<SearchBook>) -> Resource<PagedResult<SearchBook>> {
    override fun invoke(
        result: PagedResult<SearchBook>
    ): Resource<PagedResult<SearchBook>> {
        val next = result.next
        return when {
            next != null && next < 0 -> Resource(ResourceStatus.Complete, null)
            else -> Resource(ResourceStatus.Success, result)
        }
    }
}
