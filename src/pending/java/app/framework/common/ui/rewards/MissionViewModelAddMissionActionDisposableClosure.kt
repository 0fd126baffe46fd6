package app.framework.common.ui.rewards

import androidx.activity.j_2
import app.model.BenefitItem
import errors.ErrorHelper
import io.reactivex.SingleSource
import resource.Resource
import resource.ResourceStatus

/**
 * Claims the reward for a completed mission, otherwise completes the mission; either branch yields
 * a resource instead of failing the stream.
 */
internal class MissionViewModelAddMissionActionDisposableClosure(private val viewModel: MissionViewModel) :
    (BenefitItem) -> SingleSource<out Resource<Int>> {
    override fun invoke(item: BenefitItem): SingleSource<out Resource<Int>> {
        return when {
            item.isCompleted -> viewModel.benefitsRepository.receiveMissionReward(item.id)
                .map(MissionViewModelAddMissionActionDisposableClosure1x1(item))
                .onErrorResumeNext(MissionViewModelAddMissionActionDisposableClosure1x2)

            else -> viewModel.benefitsRepository.completeMission(item.id)
                .map(MissionViewModelAddMissionActionDisposableClosure1x3(item))
                .onErrorReturn {
                    // Turn the failure into an error resource carrying its code and description
                    val code = ErrorHelper.errorCode(it, "it", it)
                    // Failures are mapped to an error resource with no data, so downstream
                    // subscribers keep receiving later results.
                    val desc = j_2.e(it, "desc")
                    Resource<Int>(ResourceStatus.Error(code, desc), null)
                }
        }
    }
}
