/*
 * A horizontal linear layout manager whose smoothScrollToPosition scrolls until the target item's
 * center lies on the RecyclerView's center, not just until it is visible. With instant set to
 * true, the scroll takes zero time.
 */
package app.framework.common.widgets

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager @JvmOverloads constructor(
    context: Context,
    private val instant: Boolean = false
) : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {


    override fun smoothScrollToPosition(
        recyclerView: RecyclerView, state: RecyclerView.State,
        position: Int
    ) {
        val scroller = CenterSmoothScroller(recyclerView.context, instant)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    private class CenterSmoothScroller(context: Context, val instant: Boolean) :
        LinearSmoothScroller(context) {
        // Offset that puts the view's center on the box's center
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // With a box of 0..1000 and a view at 1200..1400, this gives 500 − 1300 = −800, which
            // moves the view 800 px left so its center sits at 500. snapPreference is ignored, and
            // integer division truncates odd sizes.
            return (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart)
        }

        // No scroll time when instant
        override fun calculateTimeForScrolling(dx: Int): Int {
            return if (instant) 0 else super.calculateTimeForScrolling(dx)
        }
    }
}
