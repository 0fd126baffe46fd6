/*
 * Wraps a fetched app version in a successful Resource, ready to push to update observers.
 */
package app.framework.common.ui.main

import app.model.AppVersionNew
import resource.Resource
import resource.ResourceStatus

internal object MainViewModelRequestUpdateDisposable1 : (AppVersionNew) -> Resource<AppVersionNew> {
    override fun invoke(it: AppVersionNew): Resource<AppVersionNew> {
        return Resource(ResourceStatus.Success, it)
    }
}
