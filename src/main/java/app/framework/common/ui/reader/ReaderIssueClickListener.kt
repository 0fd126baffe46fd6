/*
 * Opens the issue report dialog for a reader position and dismisses the given layer.
 */
package app.framework.common.ui.reader

import android.view.View
import androidx.core.os.bundleOf

class ReaderIssueClickListener(private val fragment: ReaderFragment, private val position: Int, private val layer: per.goweii.anylayer.Layer) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Read once, so the dialog argument and the submit listener both get the same text.
        val text = fragment.issueText
        val dialog = IssueReportDialog()
        dialog.arguments = bundleOf(Pair("text", text))
        dialog.submitListener = IssueDialogLambda(fragment, text, position)
        dialog.show(fragment.parentFragmentManager, "IssueReportDialog")
        // The layer is dismissed after the dialog is shown.
        layer.dismiss()
    }
}
