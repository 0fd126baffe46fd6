/*
 * Handles each further-page Resource. It publishes the Resource on moreResultSubject first, then
 * moves totalCount to the page's next offset so the following requestMoreResult continues after
 * this page.
 */
package app.framework.common.ui.genre.more

import app.model.Pagination as PagedResult
import resource.Resource
import app.search.entity.SearchBook

internal class GenreMoreViewModelRequestMoreResultSearchBookClosure3(private val model: GenreMoreViewModel) :
    (Resource<PagedResult<SearchBook>>) -> Unit {
    override fun invoke(result: Resource<PagedResult<SearchBook>>) {
        model.moreResultSubject.onNext(result)
        // Complete or error results carry no data and keep totalCount.
        model.totalCount = result.data?.next ?: model.totalCount
    }
}
