/*
 * Wraps a loaded mission page in a Resource with Success status and the page as its data.
 */
package app.framework.common.ui.rewards

import resource.Resource
import resource.ResourceStatus

internal object MissionViewModelRequestMissionPageDisposableClosure2 :
    (MissionPage) -> Resource<MissionPage> {
    override fun invoke(it: MissionPage): Resource<MissionPage> {
        return Resource(ResourceStatus.Success, it)
    }
}
