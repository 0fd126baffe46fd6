package app.framework.common.ui.comment

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import app.framework.common.ui.bookdetail.FolderTextView

/** After each layout, shows a comment's arrow only when its full text needs more lines than the fold. */
class FoldLayoutListener(
    private val content: FolderTextView,
    private val arrow: ImageView,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        arrow.visibility = if ((content.buildLayout(content.fullText)?.lineCount ?: 0) > content.foldLine) View.VISIBLE else View.GONE
    }
}
