/*
 * Adds 8 dp of space to the left and right of every RecyclerView item; the top and bottom offsets
 * stay as the base class leaves them.
 */
package app.framework.common.ui.library.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import group.deny.goodbook.common.config.DimenUtils as DensityUtils

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.right = DensityUtils.dp(8)
        outRect.left = DensityUtils.dp(8)
    }
}
