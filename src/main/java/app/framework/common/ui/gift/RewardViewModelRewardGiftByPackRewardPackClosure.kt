/*
 * Turns a failure into an Error resource with the code and description that ErrorParser extracts,
 * and publishes it on the view model's reward message subject.
 */
package app.framework.common.ui.gift

import errors.ErrorParser
import resource.Resource
import resource.ResourceStatus

internal class RewardViewModelRewardGiftByPackRewardPackClosure(
    private val viewModel: RewardViewModel
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        val code = ErrorParser.parse(e).code
        val desc = ErrorParser.parse(e).desc
        viewModel.rewardMessageSubject.onNext(Resource(ResourceStatus.Error(code, desc), null))
    }
}
