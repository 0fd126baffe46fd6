package app.framework.common.ui.bookdetail

import android.os.Bundle
import app.model.InfringementReport
import com.google.android.play.core.assetpacks.x0_2
import kotlin.reflect.p_2
import resource.ComponentResource
import resource.ResourceStatus

internal class BookDetailFragmentEnsureSubscribeClosure3(private val fragment: BookDetailFragment) :
    (ComponentResource<List<InfringementReport>>) -> Unit {
    override fun invoke(listResource: ComponentResource<List<InfringementReport>>) {
        val data = listResource.data
        when (val status = listResource.status) {
            ResourceStatus.Success -> {
                // An empty or null report list shows nothing, so no dialog appears when there is
                // nothing to report.
                if (data != null && data.isNotEmpty()) {
                    val dialog = BookInfringementReportDialog()
                    val args = Bundle()
                    // Marks the dialog as reporting the whole book rather than a chapter.
                    args.putBoolean("is_report_chapter", false)
                    dialog.arguments = args
                    dialog.reports = data
                    dialog.onConfirm = BookDetailFragmentShowReportDialogClosure2x1(fragment)
                    dialog.onDismiss = BookDetailFragmentShowReportDialogClosure2x2(fragment, dialog)
                    // Keeps a reference on the fragment so the dismiss callback can clear or reuse
                    // it.
                    fragment.reportDialog = dialog
                    dialog.show(fragment.childFragmentManager, null)
                }
            }

            is ResourceStatus.Error -> {
                // Builds a user-facing message from the error text and code, then shows it against
                // the fragment's context.
                val message = p_2.x(fragment.requireContext(), status.message, status.code)
                x0_2.y(fragment.context, message)
            }
            else -> return
        }
    }
}
