/*
 * Drives the share flow for the end fragment from a Resource<ShareInfo>. Loading2 shows the
 * fragment's loading dialog, and Success or Error dismisses it. After that, Success opens a text
 * share with the info's link, title, content and image and calls WorkScheduler.finishBenefits.
 * Error shows a converted message as a toast.
 */
package app.framework.common.ui.reader.end

import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter

import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.data.worker.WorkScheduler
import group.deny.app.util.AndroidShareUtils
import app.model.ShareInfo
import resource.Resource
import resource.ResourceStatus

internal class EndFragmentEnsureSubscribeShareInfoClosure(private val endFragment: EndFragment) : Function1<Resource<ShareInfo>, Unit> {
    public final override  fun invoke(it: Resource<ShareInfo>): Unit {
        val resourceStatus = it.status
        val isLoading = resourceStatus is ResourceStatus.Loading2
        val loadingDialog = endFragment.loadingDialog
        if (isLoading) {
            // Only Loading2 counts as loading here; any status that matches no branch leaves the
            // dialog as it is.
            loadingDialog.value.show();
        } else if (resourceStatus is ResourceStatus.Success) {
            loadingDialog.value.dismiss();
            val data = it.data;
            // A Success with null data only dismisses the dialog: nothing is shared and
            // finishBenefits is not called.
            if (data != null) {
                AndroidShareUtils.shareText(endFragment.requireContext(),
                    data.link,
                    data.title,
                    data.content,
                    data.img);
                WorkScheduler.finishBenefits();
                endFragment.getBookId().toString();
                // Read for the analytics holder's class initialization.
                SensorsAnalytics.sensorsApi;
            }
        } else if (resourceStatus is ResourceStatus.Error) {
            loadingDialog.value.dismiss();
            ToastUtil.show(endFragment.requireContext(),
                StatusCodeConverter.getErrorMessage(endFragment.requireContext(), resourceStatus.message, resourceStatus.code));
        }
        return;
    }
}
