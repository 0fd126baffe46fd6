package app.framework.common.ui.rewards

import com.cozyread.app.R
import com.google.android.play.core.assetpacks.x0_2
import kotlin.reflect.p_2
import pa.Resource
import pa.ResourceStatus

/**
 * Handles the result of a mission reward earned by watching an ad; no progress dialog is involved
 * here.
 */
internal class RewardsFragmentEnsureSubscribeFinishMissionClosure(
    private val fragment: RewardsFragment,
) : (Resource<Int>) -> Unit {
    override fun invoke(it: Resource<Int>) {
        when (it.status) {
            ResourceStatus.Success -> {
                x0_2.y(fragment.requireContext(), fragment.getString(R.string.mission_rewards_ad_success))
                // The returned id marks the mission ready to claim; null data becomes id 0.
                fragment.controller.markReady(it.data?:0)
            }
            is ResourceStatus.Error -> {
                val message = p_2.x(fragment.requireContext(),it.status.message,it.status.code)
                x0_2.y(fragment.requireContext(), message)
            }
            else -> {}
        }
    }
}
