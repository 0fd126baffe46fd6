/*
 * Wires the paragraph pop-up layer: its report and comment views each get a click listener holding
 * the fragment, paragraph position and the layer itself, so either action can dismiss the pop-up.
 */
package app.framework.common.ui.reader_group

import com.cozyread.app.R
import per.goweii.anylayer.Layer

class LayerShowListener(
    private val fragment: WelvaNoFragment,
    private val position: Int,
    private val paragraphText: String
) : Layer.DataBinder {

    override fun bindData(layer: Layer) {
        val f = fragment
        val pos = position
        val text = paragraphText

        // Report click listener
        layer.getView<android.view.View>(R.id.pop_report)?.setOnClickListener(IssueReportClickListener(f, pos, layer))

        // Comment click listener
        layer.getView<android.view.View>(R.id.pop_comment)?.setOnClickListener(CommentClickListener(f, pos, text, layer))
    }
}
