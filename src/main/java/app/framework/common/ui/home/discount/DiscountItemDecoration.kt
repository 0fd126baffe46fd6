/*
 * Adds 20dp on the left and right and 14dp below every discount list item.
 */
package app.framework.common.ui.home.discount

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import group.deny.goodbook.common.config.DimenUtils

class DiscountItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Only adapter position 0 gets top space, so neighbouring rows are separated by a single
        // 14dp gap, not 28dp.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = DimenUtils.dp(14)
        }
        outRect.bottom = DimenUtils.dp(14)
        outRect.left = DimenUtils.dp(20)
        outRect.right = DimenUtils.dp(20)
    }
}
