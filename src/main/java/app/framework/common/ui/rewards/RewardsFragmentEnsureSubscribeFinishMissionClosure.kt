/*
 * Handles the result of finishing a mission. On success it shows a toast and passes the returned
 * id to markReady; on error it toasts the converted message. Other statuses are ignored, and
 * unlike the claim handlers it touches no progress dialog.
 */
package app.framework.common.ui.rewards

import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter
import com.cozyread.app.R
import resource.Resource
import resource.ResourceStatus

internal class RewardsFragmentEnsureSubscribeFinishMissionClosure(
    private val fragment: RewardsFragment,
) : (Resource<Int>) -> Unit {
    override fun invoke(it: Resource<Int>) {
        when (it.status) {
            ResourceStatus.Success -> {
                ToastUtil.show(fragment.requireContext(), fragment.getString(R.string.mission_rewards_ad_success))
                // A null id falls back to 0.
                fragment.controller.markReady(it.data?:0)
            }
            is ResourceStatus.Error -> {
                val message = StatusCodeConverter.getErrorMessage(fragment.requireContext(),it.status.message,it.status.code)
                ToastUtil.show(fragment.requireContext(), message)
            }
            else -> {}
        }
    }
}
