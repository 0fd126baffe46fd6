/*
 * Wires the popup for a paragraph when the popup binds its data. Report opens the issue listener
 * for that position. Comment runs the comment dialog lambda with the paragraph text, then
 * dismisses the popup.
 */
package app.framework.common.ui.reader

import android.view.View
import com.cozyread.app.R
import per.goweii.anylayer.Layer

internal class ReportCommentListener(
    private val fragment: ReaderFragment,
    private val position: Int,
    private val paragraphText: String,
) : Layer.DataBinder {
    override fun bindData(_layer: Layer) {
        _layer.getView<View>(R.id.pop_report)?.setOnClickListener(
            ReaderIssueClickListener(
                fragment,
                position,
                _layer
            )
        )
        _layer.getView<View>(R.id.pop_comment)?.setOnClickListener(
            View.OnClickListener {
                CommentDialogLambda(fragment, position, paragraphText)()
                _layer.dismiss()
            }
        )
    }
}
