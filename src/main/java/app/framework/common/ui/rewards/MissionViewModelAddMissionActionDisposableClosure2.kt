/*
 * Forwards each mission result it receives to the view model's missionResults subject, so that
 * subscribers see it.
 */
package app.framework.common.ui.rewards

import resource.Resource

internal class MissionViewModelAddMissionActionDisposableClosure2(private val viewModel: MissionViewModel) :
    (Resource<Int>) -> Unit {
    override fun invoke(result: Resource<Int>) {
        viewModel.missionResults.onNext(result)
    }

}
