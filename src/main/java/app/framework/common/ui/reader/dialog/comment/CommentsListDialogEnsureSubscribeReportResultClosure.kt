/*
 * Reports the result of a complaint request as a toast. On success it shows the returned
 * description, and on error a message that StatusCodeConverter builds from the status code and
 * text; other statuses do nothing.
 */
package app.framework.common.ui.reader.dialog.comment

import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter

import resource.Resource as ComponentResource
import resource.ResourceStatus
import app.model.ComplaintChapter

internal class CommentsListDialogEnsureSubscribeReportResultClosure(
    private val dialog: CommentsListDialog,
) : Function1<ComponentResource<ComplaintChapter>, Unit> {

    override fun invoke(result: ComponentResource<ComplaintChapter>) {
        when (val status = result.status) {
            is ResourceStatus.Success -> {
                // desc is null when data is absent, and it is passed to ToastUtil unchanged.
                ToastUtil.show(dialog.requireContext(), result.data?.desc)
            }
            is ResourceStatus.Error -> {
                val errorMessage = StatusCodeConverter.getErrorMessage(dialog.requireContext(), status.message, status.code)
                ToastUtil.show(dialog.context, errorMessage)
            }
            else -> {}
        }
    }
}
