/*
 * Snaps RecyclerView items to the start, end, top, bottom or center. findSnapView chooses the
 * child nearest the chosen edge or center through findViewForGravity. calculateDistanceToFinalSnap
 * gives the offset that must be scrolled to align it, and the smooth scroller from createScroller
 * reuses that offset once its target is found. attachToRecyclerView stores the RecyclerView and
 * the RTL flag, and OrientationHelpers are cached for each layout manager instance.
 */
package uiutil

import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.text.TextUtilsCompat
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.LinearSnapHelper
import java.util.Locale

/**
 * 按 gravity 将条目对齐到 RecyclerView 边缘或中心的 SnapHelper
 */
class GravitySnapHelper constructor(
    private val gravity: Int,
    private val flexibleEdges: Boolean = false
) : LinearSnapHelper() {
    /**
     * Set and cleared in attachToRecyclerView. createScroller and calculateScrollDistance read it
     * for a Context, and both give the base behavior while it is null.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Only updated when gravity is START or END, so it stays false for TOP, BOTTOM and CENTER. It
     * mirrors which edge counts as the start in the snap-distance and snap-view code.
     */
    private var isRtl = false
    private var horizontalHelper: OrientationHelper? = null
    private var verticalHelper: OrientationHelper? = null
    /**
     * Feeds calculateSpeedPerPixel in the smooth scroller. For example, at 420 dpi it gives about
     * 0.24 ms per pixel.
     */
    private val millisecondsPerInch = 100f
    /**
     * -1 in both maxFling and flingRatio means no fling limit; calculateScrollDistance then returns
     * the base result.
     */
    private val maxFling = -1
    private val flingRatio = -1f
    /**
     * Added to each RecyclerView on attach and removed from the previous one on the next attach,
     * so it is never registered twice.
     */
    private val scrollListener = SnapScrollListener(this)

    /**
     * Gravity must equal exactly one of the five constants. A combined value such as START or TOP
     * fails with IllegalArgumentException.
     */
    init {
        require(!(gravity != Gravity.START && gravity != Gravity.END && gravity != Gravity.BOTTOM && gravity != Gravity.TOP && gravity != Gravity.CENTER)) { "Invalid gravity value. Use START | END | BOTTOM | TOP | CENTER constants" }
    }

    /**
     * Call this before snapping is used. It sets recyclerView and isRtl, which findSnapView,
     * createScroller and the distance methods depend on.
     */
    @Throws(IllegalStateException::class)
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        if (this.recyclerView != null) {
            this.recyclerView!!.removeOnScrollListener(scrollListener)
        }
        if (recyclerView != null) {
            // Any existing fling listener is cleared first; super.attachToRecyclerView always runs
            // last, with the new view or null.
            recyclerView.onFlingListener = null
            // The direction comes from the default Locale when the helper attaches, not from the
            // view's layout direction. A later locale change has no effect until the helper is
            // attached again.
            if (gravity == Gravity.START || gravity == Gravity.END) {
                 isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
            }
            recyclerView.addOnScrollListener(scrollListener)
            this.recyclerView = recyclerView
        } else {
            this.recyclerView = null
        }
        super.attachToRecyclerView(recyclerView)
    }

    /**
     * CENTER is handled entirely by LinearSnapHelper. For any other gravity the result is a {dx,
     * dy} pair, and it stays {0, 0} for managers that are not LinearLayoutManager or that scroll
     * in neither direction.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        if (gravity == Gravity.CENTER) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView)
        }
        val out = IntArray(2)
        if (layoutManager !is LinearLayoutManager) {
            return out
        }
        if (layoutManager.canScrollHorizontally()) {
            when {
                // This branch is the start-like edge: START in left-to-right layouts or END in
                // right-to-left ones. Every other gravity, including TOP or BOTTOM on a horizontal
                // list, aligns through distanceToAlignedEdge.
                isRtl && gravity == Gravity.END || !isRtl && gravity == Gravity.START -> {
                    val helper = getHorizontalHelper(layoutManager)
                    val pos = helper.getDecoratedStart(targetView)
                    // An offset at or past half of startAfterPadding wraps by subtracting
                    // startAfterPadding. With startAfterPadding=1000, pos 700 gives -300 and
                    // pos 300 gives 300.
                    out[0] = if (pos >= helper.startAfterPadding / 2) pos - helper.startAfterPadding else pos
                }
                else -> {
                    val helper = getHorizontalHelper(layoutManager)
                    out[0] = distanceToAlignedEdge(targetView, helper)
                }
            }
        } else if (layoutManager.canScrollVertically()) {
            // Vertical lists ignore isRtl. Only TOP uses the start-edge formula, and BOTTOM, START
            // or END align through distanceToAlignedEdge.
            when (gravity) {
                Gravity.TOP -> {
                    val helper = getVerticalHelper(layoutManager)
                    val pos = helper.getDecoratedStart(targetView)
                    out[1] = if (pos >= helper.startAfterPadding / 2) pos - helper.startAfterPadding else pos
                }
                else -> {
                    val helper = getVerticalHelper(layoutManager)
                    out[1] = distanceToAlignedEdge(targetView, helper)
                }
            }
        }
        return out
    }

    /**
     * Rebuilding the helper for a new manager keeps it from measuring against a layout manager
     * that is no longer attached.
     */
    private fun getHorizontalHelper(manager: RecyclerView.LayoutManager): OrientationHelper {
        // Rebuilt when none is cached or its layoutManager is not this exact manager instance.
        if (horizontalHelper == null || horizontalHelper!!.layoutManager !== manager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(manager)
        }
        return horizontalHelper!!
    }

    override fun calculateScrollDistance(velocityX: Int, velocityY: Int): IntArray {
        // Falls back to the base while detached or before getHorizontalHelper or getVerticalHelper
        // has created a helper.
        if (recyclerView == null || verticalHelper == null && horizontalHelper == null) {
            return super.calculateScrollDistance(velocityX, velocityY)
        }
        val flingRatio: Float = flingRatio
        var maxFling: Int = maxFling
        if (maxFling == -1 && flingRatio == -1f) {
            return super.calculateScrollDistance(velocityX, velocityY)
        }
        val out = IntArray(2)
        val context = recyclerView!!.context
        val scroller =
            Scroller(context, DecelerateInterpolator())
        if (flingRatio != -1f) {
            if (verticalHelper != null) {
                maxFling = (recyclerView!!.height * flingRatio).toInt()
                scroller.fling(0, 0, velocityX, velocityY, -maxFling, maxFling, -maxFling, maxFling)
            } else if (horizontalHelper == null) {
                maxFling = Int.MAX_VALUE
                scroller.fling(0, 0, velocityX, velocityY, -maxFling, maxFling, -maxFling, maxFling)
            } else {
                maxFling = (recyclerView!!.width * flingRatio).toInt()
                scroller.fling(0, 0, velocityX, velocityY, -maxFling, maxFling, -maxFling, maxFling)
            }
        } else if (maxFling == -1) {
            maxFling = Int.MAX_VALUE
            scroller.fling(0, 0, velocityX, velocityY, -maxFling, maxFling, -maxFling, maxFling)
        } else {
            scroller.fling(0, 0, velocityX, velocityY, -maxFling, maxFling, -maxFling, maxFling)
        }
        out[0] = scroller.finalX
        out[1] = scroller.finalY
        return out
    }

    /**
     * Returns null unless the manager is a ScrollVectorProvider and a view is attached.
     */
    override fun createScroller(manager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        if (manager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            return null
        }
        if (recyclerView == null) {
            return null
        }
        val millisecondsPerInch: Float = millisecondsPerInch
        val context = recyclerView!!.context
        // This anonymous scroller uses the snap offsets instead of LinearSmoothScroller's default
        // alignment, so a smooth scroll lands exactly where a fling snap would.
        return object : LinearSmoothScroller(context) {
            override fun onTargetFound(
                targetView: View,
                state: RecyclerView.State,
                action: RecyclerView.SmoothScroller.Action
            ) {
                // The view can be detached or lose its layout manager while the scroll is running.
                // In that case the action is left unchanged.
                if (recyclerView == null || recyclerView!!.layoutManager == null) {
                    // nothing we can do
                    return
                }
                val snapDistances = this@GravitySnapHelper.calculateDistanceToFinalSnap(
                    recyclerView!!.layoutManager!!,
                    targetView
                )
                val dx = snapDistances!![0]
                val dy = snapDistances[1]
                // The duration comes from the longer of the two axes. For example, dx=-300 and
                // dy=0 times a 300-pixel deceleration.
                val time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)))
                // A zero time means there is nothing to move, so the action is not updated.
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator)
                }
            }

            /**
             * Lower values scroll faster. With 100 ms per inch at 480 dpi this is about 0.21 ms
             * per pixel.
             */
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return millisecondsPerInch / displayMetrics.densityDpi
            }
        }
    }

    /**
     * Maps the gravity to an orientation helper and a side. TOP and BOTTOM become START and END on
     * the vertical helper, and CENTER picks the helper for the direction the manager scrolls.
     */
    override fun findSnapView(manager: RecyclerView.LayoutManager): View? {
        val view: View?
        when (gravity) {
            Gravity.START -> {
                val startEdgeHelper = getHorizontalHelper(manager)
                view = findViewForGravity(manager, startEdgeHelper, Gravity.START)
            }
            Gravity.END -> {
                val endEdgeHelper = getHorizontalHelper(manager)
                view = findViewForGravity(manager, endEdgeHelper, Gravity.END)
            }
            Gravity.CENTER -> view =
                if (manager.canScrollHorizontally()) {
                    val centerEdgeHelper = getHorizontalHelper(manager)
                    findViewForGravity(manager, centerEdgeHelper, Gravity.CENTER)
                } else {
                    val centerEdgeHelper = getVerticalHelper(manager)
                    findViewForGravity(manager, centerEdgeHelper, Gravity.CENTER)
                }
            // isRtl stays false for TOP and BOTTOM, so START here always measures from the top,
            // and END always measures from the bottom.
            Gravity.TOP -> {
                val topEdgeHelper = getVerticalHelper(manager)
                view = findViewForGravity(manager, topEdgeHelper, Gravity.START)
            }
            Gravity.BOTTOM -> {
                val bottomEdgeHelper = getVerticalHelper(manager)
                view = findViewForGravity(manager, bottomEdgeHelper, Gravity.END)
            }
            else -> view = null
        }
        if (view != null) {
            recyclerView!!.getChildAdapterPosition(view)
        }
        return view
    }

    private fun getVerticalHelper(manager: RecyclerView.LayoutManager): OrientationHelper {
        if (verticalHelper == null || verticalHelper!!.layoutManager !== manager) {
            verticalHelper = OrientationHelper.createVerticalHelper(manager)
        }
        return verticalHelper!!
    }

    /**
     * Returns the attached child closest to the requested side, or null when there are no
     * children, the manager is not a LinearLayoutManager, or the list sits at its boundary and
     * flexibleEdges is off.
     */
    private fun findViewForGravity(
        manager: RecyclerView.LayoutManager,
        helper: OrientationHelper,
        side: Int
    ): View? {
        if (manager.childCount == 0) {
            return null
        }
        if (manager is LinearLayoutManager) {
            val reverse = manager.reverseLayout
            val isFirstItemSelected: Boolean
            // The check uses the helper's own gravity, not side. For a start-aligned gravity the
            // list counts as at its boundary when the last item is fully visible. For CENTER
            // either end item being fully visible counts, and for the opposite gravities the first
            // item fully visible counts.
            isFirstItemSelected = if (reverse && gravity == Gravity.END ||
                reverse && gravity == Gravity.BOTTOM ||
                !reverse && gravity == Gravity.START ||
                !reverse && gravity == Gravity.TOP
            ) {
                manager.findLastCompletelyVisibleItemPosition() == manager.itemCount -1
            } else if (gravity == Gravity.CENTER) {
                manager.findFirstCompletelyVisibleItemPosition() == 0 ||
                        manager.findLastCompletelyVisibleItemPosition() == manager.itemCount - 1
            } else {
                manager.findFirstCompletelyVisibleItemPosition() == 0
            }
            // Returning null stops snapping at the list's ends, so end items can stay fully in
            // view instead of being pulled back. flexibleEdges=true keeps snapping there.
            if (isFirstItemSelected && !flexibleEdges) {
                return null
            }
        } else {
            return null
        }
        // With clipToPadding the center is measured inside the padding; otherwise it is half of
        // helper.end.
        val center: Int = if (manager.clipToPadding) {
            // For example, startAfterPadding 40 and totalSpace 1000 put the center at 540.
            helper.startAfterPadding + helper.totalSpace / 2
        } else {
            helper.end / 2
        }
        // selectEdge measures each child's start from 0, and selectOtherEdge measures each child's
        // end from helper.end. When neither is true, as for a CENTER side, the distance is from
        // the child's midpoint to center.
        val selectEdge = (side == Gravity.START && !isRtl
                || side == Gravity.END && isRtl)
        val selectOtherEdge = (side == Gravity.START && isRtl
                || side == Gravity.END && !isRtl)
        // Only a strictly smaller distance replaces the current choice, so on a tie the child with
        // the lower index wins.
        var minChild = Int.MAX_VALUE
        var closest: View? = null
        for (i in 0 until manager.childCount) {
            val child = manager.getChildAt(i)
            val distance: Int = if (selectEdge) {
                Math.abs(helper.getDecoratedStart(child))
            } else if (selectOtherEdge) {
                Math.abs(helper.getDecoratedEnd(child) - helper.end)
            } else {
                // For example, a child starting at 500 with a measurement of 200 has childCenter
                // 600, which is 60 away from a center of 540.
                val childCenter = helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2
                Math.abs(childCenter - center)
            }
            if (distance < minChild) {
                minChild = distance
                closest = child
            }
        }
        return closest
    }

    companion object {
        /**
         * Returns the scroll needed to line up the view's decorated end with either helper.end or
         * endAfterPadding. It is used for every gravity that is not start-aligned and not CENTER.
         */
        fun distanceToAlignedEdge(
            view: View,
            helper: OrientationHelper
        ): Int {
            val orientationDistance = helper.getDecoratedEnd(view)
            // Picks the nearer edge: at or past the midpoint of endAfterPadding and end it aligns
            // to end, otherwise to endAfterPadding. With endAfterPadding=0 and end=1000,
            // orientationDistance=600 gives -400 and orientationDistance=300 gives 300.
            return if (orientationDistance >= helper.end - (helper.end - helper.endAfterPadding) / 2) {
                // we're past the halfway mark, align bottom / right
                orientationDistance - helper.end
            } else {
                // not yet half, snap to top / left
                orientationDistance - helper.endAfterPadding
            }
        }
    }
}
