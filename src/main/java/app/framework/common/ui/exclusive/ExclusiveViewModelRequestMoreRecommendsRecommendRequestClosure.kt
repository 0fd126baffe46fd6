/*
 * Turns a fetched page into a Resource. A page with an empty list becomes Loading with null data
 * instead of an empty Success, and any non-empty page becomes Success carrying the page.
 */
package app.framework.common.ui.exclusive

import app.model.UpdateBookList
import resource.Resource
import resource.ResourceStatus

object ExclusiveViewModelRequestMoreRecommendsRecommendRequestClosure : (UpdateBookList) -> Resource<UpdateBookList> {
    override fun invoke(recommend: UpdateBookList): Resource<UpdateBookList> =
        when {
            recommend.list.isEmpty() -> Resource(
                ResourceStatus.Loading, null
            )
            else -> Resource(ResourceStatus.Success, recommend)
        }
}
