/*
 * Gives every RecyclerView item a 20 dp gap on its right and bottom edges.
 */
package app.framework.common.ui.download.manage

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import group.deny.goodbook.common.config.DimenUtils as DensityUtils

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // The dp value is converted to pixels on each call; left and top stay at the zero set by
        // the super call.
        val requireSpacing = DensityUtils.dpToPx(20F).toInt()
        outRect.right = requireSpacing
        outRect.bottom = requireSpacing
    }
}
