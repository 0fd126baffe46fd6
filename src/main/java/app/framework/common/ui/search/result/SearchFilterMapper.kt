/*
 * Wraps a loaded search filter in a Success resource so it matches the Resource type that the
 * filter subject carries.
 */
package app.framework.common.ui.search.result

import app.search.entity.SearchFilter
import resource.Resource
import resource.ResourceStatus

object SearchFilterMapper : (SearchFilter) -> Resource<SearchFilter> {
    override fun invoke(it: SearchFilter): Resource<SearchFilter> = Resource(ResourceStatus.Success, it)
}
