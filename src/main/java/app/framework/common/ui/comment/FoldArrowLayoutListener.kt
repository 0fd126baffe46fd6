/*
 * Waits for a layout pass in which the text has lines, then shows the arrow only for text longer
 * than three lines and unregisters itself.
 */
package app.framework.common.ui.comment

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import app.framework.common.ui.bookdetail.FolderTextView

class FoldArrowLayoutListener(
    private val textView: FolderTextView, private val arrowView: ImageView
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // lineCount is 0 before the text is laid out, so the listener stays registered until then.
        if (textView.lineCount > 0) {
            arrowView.visibility =
                if (textView.lineCount > 3) View.VISIBLE else View.GONE
            textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
