/*
 * Handles a single mission claim result. It dismisses the progress dialog, then on success shows a
 * fixed "Success" toast and marks the returned mission finished. On error it toasts the converted
 * message.
 */
package app.framework.common.ui.rewards

import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter
import resource.Resource
import resource.ResourceStatus

internal class RewardsFragmentEnsureSubscribeMissionResultClosure(
    private val fragment: RewardsFragment,
) : (Resource<Int>) -> Unit {
    override fun invoke(result: Resource<Int>) {
        fragment.mDialog.dismiss()
        when (result.status) {
            ResourceStatus.Success -> {
                ToastUtil.show(fragment.requireContext(), "Success")
                // A null id is passed to markFinished as 0.
                fragment.controller.markFinished(result.data?:0)
            }
            is ResourceStatus.Error -> {
                val message = StatusCodeConverter.getErrorMessage(fragment.requireContext(),result.status.message,result.status.code)
                ToastUtil.show(fragment.requireContext(), message)
            }
            else -> {}
        }
    }
}
