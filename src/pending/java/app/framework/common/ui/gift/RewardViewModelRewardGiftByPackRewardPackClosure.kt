package app.framework.common.ui.gift

import androidx.activity.j_2
import androidx.activity.v_2
import resource.Resource
import resource.ResourceStatus

/**
 * Error handler for a pack reward: it publishes code and description as an Error on the
 * reward-message stream.
 */
internal class RewardViewModelRewardGiftByPackRewardPackClosure(
    private val viewModel: RewardViewModel
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        val code = v_2.a(e, "it", e)
        val desc = j_2.e(e, "desc")
        viewModel.rewardMessageSubject.onNext(Resource(ResourceStatus.Error(code, desc), null))
    }
}
