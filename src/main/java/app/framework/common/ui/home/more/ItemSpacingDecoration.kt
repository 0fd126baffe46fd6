/*
 * Adds 15dp below, 20dp left and 12dp right of every RecyclerView item, and 15dp above the first
 * item only.
 */
package app.framework.common.ui.home.more

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import group.deny.goodbook.common.config.DimenUtils

/**
 * 调整列表间距
 */
class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Top space goes only on adapter position 0, so gaps between items stay 15dp instead of
        // doubling.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = DimenUtils.dp(15)
        }
        outRect.bottom = DimenUtils.dp(15)
        outRect.left = DimenUtils.dp(20)
        outRect.right = DimenUtils.dp(12)
    }
}
