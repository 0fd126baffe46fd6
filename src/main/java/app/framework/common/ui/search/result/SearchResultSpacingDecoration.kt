/*
 * Adds a 20 dp gap on the left, right and bottom of every search result item.
 */
package app.framework.common.ui.search.result

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import group.deny.goodbook.common.config.DimenUtils

class SearchResultSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call resets outRect to zero first, so the top stays 0 while the other three
        // sides are overwritten.
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = DimenUtils.dp(20)
        outRect.right = DimenUtils.dp(20)
        outRect.bottom = DimenUtils.dp(20)
    }
}
