/*
 * Drives the share flow from the share-info result. Loading shows the dialog held in
 * shareLoadingDialog. Success hides it, opens the system share with link, title, content and
 * image, then calls WorkScheduler.finishBenefits. Error hides it and toasts the converted message.
 */
package app.framework.common.ui.rewards

import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter
import app.model.ShareInfo
import group.deny.app.data.worker.WorkScheduler
import group.deny.app.util.AndroidShareUtils
import resource.Resource
import resource.ResourceStatus

internal class RewardsFragmentEnsureSubscribeShareInfoClosure(
    private val fragment: RewardsFragment,
) : (Resource<ShareInfo>) -> Unit {
    override fun invoke(it: Resource<ShareInfo>) {
        when (it.status) {
            is ResourceStatus.Loading2 -> {
                fragment.shareLoadingDialog.value.show()
            }
            is ResourceStatus.Success ->{
                fragment.shareLoadingDialog.value.dismiss()
                val result = it.data
                // When data is null nothing is shared and finishBenefits is not called.
                result?.let {
                    AndroidShareUtils.shareText(fragment.requireContext(),result.link, result.title , result.content,result.img )
                    WorkScheduler.finishBenefits()
                }
            }
            is ResourceStatus.Error ->{
                fragment.shareLoadingDialog.value.dismiss()
                val message = StatusCodeConverter.getErrorMessage(fragment.requireContext(),it.status.message,it.status.code)
                ToastUtil.show(fragment.context,  message )
            }
            else -> {}
        }
    }
}
