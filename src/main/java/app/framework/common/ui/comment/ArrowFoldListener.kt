package app.framework.common.ui.comment

import android.widget.ImageView
import app.framework.common.ui.bookdetail.FolderTextView

/** Turns a comment's arrow with the fold state of its text. */
class ArrowFoldListener(private val arrow: ImageView) : FolderTextView.FoldListener {
    override fun onFoldChanged(isFold: Boolean) {
        arrow.isSelected = isFold
    }
}
