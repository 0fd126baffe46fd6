/*
 * Reacts to the result of a batch reward claim. It first hides the progress dialog for every
 * status. On success it shows a toast and marks the returned ids finished in the controller; on
 * error it toasts a message built from the status message and code. Other statuses do nothing
 * more.
 */
package app.framework.common.ui.rewards

import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter
import com.cozyread.app.R
import resource.Resource
import resource.ResourceStatus

internal class RewardsFragmentEnsureSubscribeBatchMissionResultClosure(
    private val fragment: RewardsFragment,
) : (Resource<List<Int>>) -> Unit {
    override fun invoke(result: Resource<List<Int>>) {
        fragment.mDialog.dismiss()
        when (result.status) {
            ResourceStatus.Success -> {
                ToastUtil.show(fragment.requireContext(), fragment.getString(R.string.like_success))
                // A null id list becomes empty, so markFinished is still called.
                fragment.controller.markFinished(result.data.orEmpty())
            }
            is ResourceStatus.Error -> {
                val message = StatusCodeConverter.getErrorMessage(fragment.requireContext(),result.status.message,
                    result.status.code
                )
                ToastUtil.show(fragment.requireContext(), message)
            }
            else -> {}
        }
    }
}
