package app.framework.common.ui.rewards

import com.google.android.play.core.assetpacks.x0_2
import kotlin.reflect.p_2
import pa.Resource
import pa.ResourceStatus

/**
 * Handles a single mission claim and closes the progress dialog first.
 */
internal class RewardsFragmentEnsureSubscribeMissionResultClosure(
    private val fragment: RewardsFragment,
) : (Resource<Int>) -> Unit {
    override fun invoke(result: Resource<Int>) {
        fragment.mDialog.dismiss()
        when (result.status) {
            ResourceStatus.Success -> {
                x0_2.y(fragment.requireContext(), "Success")
                // Null data becomes id 0.
                fragment.controller.markFinished(result.data?:0)
            }
            is ResourceStatus.Error -> {
                val message = p_2.x(fragment.requireContext(),result.status.message,result.status.code)
                x0_2.y(fragment.requireContext(), message)
            }
            else -> {}
        }
    }
}
