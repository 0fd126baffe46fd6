/*
 * Item decoration that gives every RecyclerView item 8 dp of horizontal space on each side, so
 * neighbouring items sit 16 dp apart.
 */
package app.framework.common.view.actiondialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import group.deny.goodbook.common.config.DimenUtils as DensityUtils

class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The default call zeroes the rect, so the top and bottom offsets stay 0.
        super.getItemOffsets(outRect, view, parent, state)
        outRect.right = DensityUtils.dpToPx(8)
        outRect.left = DensityUtils.dpToPx(8)
    }
}
