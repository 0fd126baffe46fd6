/*
 * Turns any Throwable into a Single emitting one Error resource without data, so the failure
 * becomes a value instead of ending the stream.
 */
package app.framework.common.ui.rewards

import io.reactivex.Single
import io.reactivex.SingleSource
import resource.Resource
import resource.ResourceStatus

internal object MissionViewModelAddMissionActionDisposableClosure1x2 : (Throwable) -> SingleSource<out Resource<Int>> {
    override fun invoke(p1: Throwable): SingleSource<out Resource<Int>> =
        Single.just(Resource(ResourceStatus.Error(p1), null))
}
