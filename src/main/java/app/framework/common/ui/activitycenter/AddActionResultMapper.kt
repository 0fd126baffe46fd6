/*
 * Wraps a fetched page in a Resource. An empty list becomes Loading with no data, which the
 * fragment reads as the end of the list. A non-empty page becomes Success with the page attached.
 */
package app.framework.common.ui.activitycenter

import app.model.ActAllList
import resource.Resource
import resource.ResourceStatus

object AddActionResultMapper : (ActAllList) -> Resource<ActAllList> {
    override fun invoke(it: ActAllList): Resource<ActAllList> {
        // The check looks only at list, so an empty page's nextId is dropped along with its data.
        return if (it.list.isEmpty()) {
            Resource(ResourceStatus.Loading, null)
        } else {
            Resource(ResourceStatus.Success, it)
        }
    }
}
