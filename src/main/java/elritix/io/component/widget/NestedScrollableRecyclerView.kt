/*
 * Lets a RecyclerView inside a ViewPager2 keep drags along the pager's axis while the list can
 * still scroll that way, and hands them to the pager otherwise. It acts after the normal dispatch,
 * walks up the parent chain on each event to find the pager, and carries touchDownX/Y plus
 * interceptDisallowed across one gesture, resetting them on each ACTION_DOWN.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class NestedScrollableRecyclerView(context: Context, attrs: AttributeSet) :
    RecyclerView(context, attrs) {

    private var touchDownX = 0f
    private var touchDownY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Set once a parallel move finds the list scrollable; for the rest of the gesture it blocks
     * every later change to the parents' intercept flag.
     */
    private var interceptDisallowed = false

    /**
     * Returns the nearest ViewPager2 ancestor, or null when a non-View parent or the root is
     * reached first.
     */
    private fun getParentViewPager(): ViewPager2? {
        var v: View? = parent as? View

        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }

        return v as? ViewPager2
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Dispatch runs first, so the return value is always what the list itself reported,
        // whatever the pager logic decides.
        val consume = super.dispatchTouchEvent(ev)

        getParentViewPager()?.let { pager ->
            val orientation = pager.orientation
            ev.action
            // Early return if child can't scroll in same direction as parent
            if (!canScroll(-1f, orientation) && !canScroll(1f, orientation)) {
                return consume
            }

            if (ev.action == MotionEvent.ACTION_DOWN) {
                // Save initial touch location and disallow parent to intercept
                touchDownX = ev.x
                touchDownY = ev.y
                interceptDisallowed = false
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (ev.action == MotionEvent.ACTION_MOVE) {
                val dx = ev.x - touchDownX
                val dy = ev.y - touchDownY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // assuming ViewPager2 touch-slop is 2x touch-slop of child
                val scaledDx = Math.abs(dx) * if (isVpHorizontal) .5f else 1f
                // With a horizontal pager and a slop of 8, halving the pager-axis distance means a
                // sideways drag must pass 16px before it counts, while a vertical one needs only
                // 8.
                val scaledDy = Math.abs(dy) * if (isVpHorizontal) 1f else .5f

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // With a horizontal pager, scaledDy > scaledDx is true for a vertical drag,
                    // which runs perpendicular to the pager.
                    if (!interceptDisallowed && isVpHorizontal == scaledDy > scaledDx) {
                        // Gesture is perpendicular, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                        // Gesture is parallel, query child if movement in that direction is possible
                    } else if (!interceptDisallowed && canScroll(
                            if (isVpHorizontal) dx else dy,
                            orientation
                        )
                    ) {
                        // Child can scroll, disallow all parents to intercept
                        interceptDisallowed = true
                        parent.requestDisallowInterceptTouchEvent(true)

                        // Child cannot scroll, allow all parents to intercept
                    } else if (!interceptDisallowed) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }

        return consume
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        super.onInterceptTouchEvent(ev)

    fun canScroll(delta: Float, direction: Int): Boolean {
        // A positive delta, with the finger moving right or down, maps to sign -1, asking whether
        // the list can scroll back toward its start; direction 0 is horizontal and 1 is vertical,
        // matching ViewPager2's orientation constants, and other values throw.
        val directionSign = -Math.signum(delta).toInt()
        return when (direction) {
            0 -> canScrollHorizontally(directionSign)
            1 -> canScrollVertically(directionSign)
            else -> throw IllegalArgumentException()
        }
    }

}
