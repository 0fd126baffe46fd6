/*
 * Adds 20 dp of left and right margin and 12 dp of bottom spacing to every row of the
 * activity-center list, plus 20 dp above the first row only. The dp values are converted to pixels
 * through DensityUtils, and because only the bottom offset separates rows, adjacent rows end up 12
 * dp apart.
 */
package app.framework.common.ui.activitycenter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import group.deny.goodbook.common.config.DimenUtils as DensityUtils

class ActivityCenterSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position: Int = parent.getChildAdapterPosition(view)
        val edge = DensityUtils.dp(20)
        val spacing = DensityUtils.dp(12)
        if (position == 0) {
            outRect.top = edge
        }
        outRect.bottom = spacing
        outRect.left = edge
        outRect.right = edge
    }
}
