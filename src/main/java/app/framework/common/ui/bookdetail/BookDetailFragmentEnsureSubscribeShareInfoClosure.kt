/*
 * Drives the share flow from a share-info resource. Loading shows the fragment's loading dialog;
 * success dismisses it, opens a share dialog built from the returned title, content, image and
 * link, and then calls WorkScheduler.finishBenefits. Error dismisses the dialog and toasts a
 * message converted from its status code. Any other status leaves the screen untouched.
 */
package app.framework.common.ui.bookdetail

import androidx.core.os.bundleOf
import app.framework.common.ui.share.ShareDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.data.worker.WorkScheduler
import app.model.ShareInfo
import resource.Resource
import resource.ResourceStatus
import errors.StatusCodeConverter
import com.google.android.play.core.assetpacks.ToastUtil

internal class BookDetailFragmentEnsureSubscribeShareInfoClosure(
    private val bookFragment: BookDetailFragment
) : (Resource<ShareInfo>) -> Unit {
    override fun invoke(res: Resource<ShareInfo>) {
        // A local delegated property: each access in the branches below goes through the
        // fragment's loadingDialog delegate.
        val loadingDialog by bookFragment.loadingDialog
        when (val status = res.status) {
            is ResourceStatus.Loading2 -> loadingDialog.show()
            is ResourceStatus.Success -> {
                loadingDialog.dismiss()
                // A success with null data returns right after the dismiss, so neither the share
                // dialog nor finishBenefits runs.
                val book = res.data ?: return
                ShareDialogFragment().apply {
                    arguments = bundleOf(
                        "title" to book.title,
                        "des" to book.content,
                        "img_url" to book.img,
                        "link" to book.link
                    )
                }.show(bookFragment.childFragmentManager, "ShareDialogFragment")
                WorkScheduler.finishBenefits()
                @Suppress("UNUSED_VARIABLE")
                val sensorsApi: SensorsDataAPI? = SensorsAnalytics.sensorsApi

            }
            is ResourceStatus.Error -> {
                loadingDialog.dismiss()
                val context = bookFragment.requireContext()
                ToastUtil.show(bookFragment.context, StatusCodeConverter.getErrorMessage(context, status.message, status.code))
            }
            else -> {}
        }
    }
}
