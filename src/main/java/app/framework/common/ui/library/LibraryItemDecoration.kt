/*
 * Spaces the shelf grid so that each column gets the same width and the outer edges keep a 19dp
 * padding. For other layout managers it sets only the base offsets.
 */
package app.framework.common.ui.library

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import group.deny.goodbook.common.config.DimenUtils as DisplayUtils

class LibraryItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * When true, position 0 gets no offsets and columns are counted from position 1; for example,
     * position 4 with 3 spans falls in column 0.
     */
    var hasHeader = false

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            val position: Int = parent.getChildAdapterPosition(view)
            var columnIndex = 0
            // A header at position 0 gets no offsets and is left out of the column count.
            if(position == 0 && hasHeader){
                return
            }else{
                columnIndex = if(hasHeader){
                    (position - 1) % spanCount
                }else{
                    position % spanCount
                }
            }
            val itemSpacing = DisplayUtils.dpToPx(19f)
            val screenPadding = DisplayUtils.dpToPx(19f)
            val totalSpacing = itemSpacing * (spanCount - 1) + 2 * screenPadding
            // For 3 spans, 19dp spacing and padding: total 76, share ≈25.33 per item. Left/right =
            // 19/6.33, 12.67/12.67, 6.33/19, so each column loses the same width.
            outRect.left = (screenPadding + columnIndex * (itemSpacing - totalSpacing / spanCount)).toInt()
            // Converting with toInt() drops the fractions, so 6.33 becomes 6.
            outRect.right = (totalSpacing * (columnIndex + 1) / spanCount - itemSpacing * columnIndex - screenPadding).toInt()
            // Every grid item except a header gets a 12dp gap below it.
            outRect.bottom = DisplayUtils.dpToPx(12f).toInt()
        }
    }
}
