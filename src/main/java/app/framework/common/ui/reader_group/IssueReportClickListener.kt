package app.framework.common.ui.reader_group

import android.view.View
import androidx.core.os.bundleOf
import app.framework.common.ui.reader.IssueReportDialog
import per.goweii.anylayer.Layer

class IssueReportClickListener(
    private val fragment: WelvaNoFragment,
    private val position: Int,
    private val layer: Layer
) : View.OnClickListener {

    override fun onClick(v: View) {
        val f = fragment
        val pos = position
        val target = layer
        // selectedText is read once, so the dialog argument and the submit listener get the same
        // value.
        val txt = f.selectedText

        val dialog = IssueReportDialog().apply {
            arguments = bundleOf("text" to txt)
            submitListener = ShowIssueDialogAction(f, txt, pos)
        }
        // The report dialog is shown on the parent fragment manager before the layer is passed
        // true through dismiss.
        dialog.show(f.parentFragmentManager, "IssueReportDialog")
        target.dismiss(true)
    }
}
