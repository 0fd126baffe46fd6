package app.framework.common.ui.reader

import android.view.View
import com.cozyread.app.R
import per.goweii.anylayer.d

internal class ReportCommentListener(
    private val fragment: ReaderFragment,
    private val position: Int,
    private val paragraphText: String,
) : d.b {
    /**
     * Binds report and comment actions for the paragraph at position; a missing view leaves that
     * action unbound.
     */
    override fun a(_layer: d) {
        // The layer is passed along with the fragment and position.
        _layer.e<View>(R.id.pop_report)?.setOnClickListener(
            ReaderIssueClickListener(
                fragment,
                position,
                _layer
            )
        )
        _layer.e<View>(R.id.pop_comment)?.setOnClickListener(
            ReaderCommentClickListener(
                fragment,
                position,
                paragraphText,
                _layer
            )
        )
    }
}
