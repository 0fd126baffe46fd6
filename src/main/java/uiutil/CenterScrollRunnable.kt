/*
 * Scrolls an EpoxyRecyclerView horizontally so that the item at the given position ends up
 * centered between the layout manager's left and right padding. If that item is not laid out yet,
 * the runnable first jumps to it and then looks it up again.
 */
package uiutil

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.widgets.CenterLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView

/***
 * 将指定位置的条目滚动到 RecyclerView 水平居中
 */
class CenterScrollRunnable(
    private val layoutManager: RecyclerView.LayoutManager,
    private val position: Int,
    private val centerLayoutManager: CenterLayoutManager,
    private val recyclerView: EpoxyRecyclerView
) : Runnable {
    override fun run() {
        var selectedView: View? = layoutManager.findViewByPosition(position)
        // If the item has no view yet, the list jumps to it with offset 0 and then looks it up
        // again. This cast needs the layout manager to be a LinearLayoutManager.
        if (selectedView == null) {
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
            selectedView = layoutManager.findViewByPosition(position)
        }
        // Still no view means there is nothing to measure, so no scroll happens.
        if (selectedView == null) return
        val scrollAmount = if (!layoutManager.canScrollHorizontally()) {
            0
        } else {
            val layoutParams = selectedView.layoutParams as RecyclerView.LayoutParams
            val left: Int = layoutManager.getDecoratedLeft(selectedView) - layoutParams.leftMargin
            val right: Int =
                layoutManager.getDecoratedRight(selectedView) + layoutParams.rightMargin
            val parentLeft: Int = layoutManager.paddingLeft
            val parentRight: Int =
                layoutManager.width - layoutManager.paddingRight
            // Margins widen the child's span before its midpoint is taken. With width 1080 and no
            // padding, parentCenter is 540; a child spanning 100 to 300 has childCenter 200, so
            // scrollAmount is 340 and scrollBy(-340) shifts the item right onto the center.
            val parentCenter = (parentRight - parentLeft) / 2 + parentLeft
            val childCenter = (right - left) / 2 + left
            parentCenter - childCenter
        }
        recyclerView.scrollBy(-scrollAmount, 0)
    }
}
