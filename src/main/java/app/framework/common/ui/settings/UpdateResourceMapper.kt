/*
 * Wraps a fetched AppVersionNew in a Success resource, the type UpdateResourceConsumer accepts.
 */
package app.framework.common.ui.settings

import app.model.AppVersionNew
import resource.Resource
import resource.ResourceStatus

object UpdateResourceMapper : (AppVersionNew) -> Resource<AppVersionNew> {
    override fun invoke(it: AppVersionNew) = Resource(ResourceStatus.Success, it)
}
