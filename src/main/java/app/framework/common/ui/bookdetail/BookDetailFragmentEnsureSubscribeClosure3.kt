/*
 * Reacts to the request for infringement reasons. On success with reasons, it builds a report
 * dialog, wires two handlers to it and shows it. On an error, it shows a toast built from the
 * status.
 */
package app.framework.common.ui.bookdetail

import android.os.Bundle
import app.model.TortBookInfo
import resource.Resource as ComponentResource
import resource.ResourceStatus
import errors.StatusCodeConverter
import com.google.android.play.core.assetpacks.ToastUtil

internal class BookDetailFragmentEnsureSubscribeClosure3(private val fragment: BookDetailFragment) :
    (ComponentResource<List<TortBookInfo>>) -> Unit {
    override fun invoke(listResource: ComponentResource<List<TortBookInfo>>) {
        val data = listResource.data
        when (val status = listResource.status) {
            ResourceStatus.Success -> {
                // A null or empty reason list shows nothing.
                if (data != null && data.isNotEmpty()) {
                    val dialog = BookInfringementReportDialog()
                    val args = Bundle()
                    // false marks this as a report on the book rather than on a chapter.
                    args.putBoolean("is_report_chapter", false)
                    dialog.arguments = args
                    dialog.reasons = data
                    dialog.onReasonSelected = BookDetailFragmentShowReportDialogClosure2x1(fragment)
                    // The other-reason handler also receives the dialog itself, while the first
                    // handler gets only the fragment.
                    dialog.onOtherReasonSelected = BookDetailFragmentShowReportDialogClosure2x2(fragment, dialog)
                    // The fragment keeps a reference to the dialog, so other code can reach it
                    // while it is open.
                    fragment.reportDialog = dialog
                    dialog.show(fragment.childFragmentManager, null)
                }
            }

            is ResourceStatus.Error -> {
                // The error's message and code are turned into display text against the fragment's
                // context.
                val message = StatusCodeConverter.getErrorMessage(fragment.requireContext(), status.message, status.code)
                ToastUtil.show(fragment.context, message)
            }
            else -> return
        }
    }
}
