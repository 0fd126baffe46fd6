/*
 * Picks the benefits request for a mission item and returns it as a single-value source of
 * Resource<Int>, using the view model's repository.
 */
package app.framework.common.ui.rewards

import app.model.BenefitItem
import io.reactivex.SingleSource
import resource.Resource
import resource.ResourceStatus

internal class MissionViewModelAddMissionActionDisposableClosure(private val viewModel: MissionViewModel) :
    (BenefitItem) -> SingleSource<out Resource<Int>> {
    override fun invoke(item: BenefitItem): SingleSource<out Resource<Int>> {
        return when {
            // Completed items take the reuse request, and its errors are handed to a separate
            // fallback source instead of being wrapped here.
            item.isCompleted -> viewModel.benefitsRepository.requestReuseBenefits(item.id)
                .map(MissionViewModelAddMissionActionDisposableClosure1x1(item))
                .onErrorResumeNext(MissionViewModelAddMissionActionDisposableClosure1x2)

            else -> viewModel.benefitsRepository.requestBenefits(item.id)
                .map(MissionViewModelAddMissionActionDisposableClosure1x3(item))
                .onErrorReturn {
                    // A failed request still emits a value, an Error status holding the throwable
                    // and no data, so subscribers get a result instead of an error.
                    Resource<Int>(ResourceStatus.Error(it), null)
                }
        }
    }
}
