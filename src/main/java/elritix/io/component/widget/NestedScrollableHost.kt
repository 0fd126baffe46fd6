package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2

/**
 * Wraps a single scrollable child inside a ViewPager2 so that drags along the pager's axis go to
 * the child while it can still scroll.
 */
open class NestedScrollableHost(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private var touchDownX = 0f
    private var touchDownY = 0f
    private var viewPager: ViewPager2? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Only the first child is ever queried.
     */
    private fun getChild(): View? = if (childCount > 0) getChildAt(0) else null

    fun canScroll(delta: Float, direction: Int): Boolean {
        // The sign is flipped because a positive finger delta scrolls content toward the start: dx
        // = +30 asks canScrollHorizontally(-1).
        val directionSign = -Math.signum(delta).toInt()

        // The direction must be ViewPager2's orientation value, 0 for horizontal or 1 for
        // vertical; anything else throws.
        return when (direction) {
            0 -> {
                getChild()?.canScrollHorizontally(directionSign) ?: false
            }
            1 -> {
                getChild()?.canScrollVertically(directionSign) ?: false
            }
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * The pager is searched for on attach, when the parent chain is complete, and dropped on
     * detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // detect if we're inside a ViewPager2
        var parent = parent
        while (parent != null) {
            if (parent is ViewPager2) {
                viewPager = parent
                break
            }
            parent = parent.parent
        }
    }

    override fun onDetachedFromWindow() {
        viewPager = null
        super.onDetachedFromWindow()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        viewPager?.let { pager ->

            val orientation = pager.orientation
            // Early return if child can't scroll in same direction as parent
            if (!canScroll(-1f, orientation) && !canScroll(1f, orientation)) {
                return super.onInterceptTouchEvent(ev)
            }

            if (ev.action == MotionEvent.ACTION_DOWN) {
                // Save initial touch location and disallow parent to intercept
                touchDownX = ev.x
                touchDownY = ev.y
                // The gesture is claimed on DOWN so the pager cannot take it before the slop is
                // passed.
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (ev.action == MotionEvent.ACTION_MOVE) {
                val dx = ev.x - touchDownX
                val dy = ev.y - touchDownY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // assuming ViewPager2 touch-slop is 2x touch-slop of child
                val scaledDx = Math.abs(dx) * if (isVpHorizontal) .5f else 1f
                val scaledDy = Math.abs(dy) * if (isVpHorizontal) 1f else .5f

                // Nothing is decided until movement passes the slop; after that the decision is
                // made again on every MOVE.
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (isVpHorizontal == scaledDy > scaledDx) {
                        // Gesture is perpendicular, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Gesture is parallel, query child if movement in that direction is possible
                        if (canScroll(if (isVpHorizontal) dx else dy, orientation)) {
                            // Child can scroll, disallow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // Child cannot scroll, allow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }

        // This view never intercepts itself; it only switches what its parents are allowed to do.
        return super.onInterceptTouchEvent(ev)
    }

}
