/*
 * Mirrors a FolderTextView's fold state onto an arrow image by marking the arrow selected while
 * the text is folded.
 */
package app.framework.common.ui.comment

import android.widget.ImageView
import app.framework.common.ui.bookdetail.FolderTextView

class ArrowSelectionListener(private val arrowView: ImageView) :
    FolderTextView.FoldListener {
    override fun onFoldChanged(folded: Boolean) {
        arrowView.isSelected = folded
    }
}
