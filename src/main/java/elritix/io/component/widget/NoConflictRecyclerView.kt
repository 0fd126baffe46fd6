/*
 * Keeps drags inside a RecyclerView nested in a ViewPager2, and gives the gesture to the pager
 * when the list is at an edge. dispatchTouchEvent toggles the parent's intercept flag from the
 * step between consecutive events, while onTouchEvent turns the pager's user input on or off from
 * the distance since ACTION_DOWN. The pager is found once on attach and cleared on detach.
 */
package elritix.io.component.widget

import android.content.Context
import android.view.MotionEvent
import android.view.ViewParent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class NoConflictRecyclerView constructor(
        context: Context
) : RecyclerView(context, null, 0) {

    private var pagerParent: ViewParent? = null
    private var downX: Int = 0
    private var downY: Int = 0
    private var lastX: Int = 0
    private var lastY: Int = 0

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        var parent = parent
        while (parent != null) {
            if (parent is ViewPager2) {
                pagerParent = parent
                break
            }
            parent = parent.parent
        }
    }

    override fun onDetachedFromWindow() {
        pagerParent = null
        super.onDetachedFromWindow()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (event.action) {
            // Steps that are mostly horizontal (|dx| > |dy|) block the parent from intercepting,
            // and other steps release it, ties included; ACTION_UP also releases it. lastX and
            // lastY are updated on every event before the normal dispatch.
            MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
            MotionEvent.ACTION_MOVE -> {
                val dx = x - lastX
                val dy = y - lastY
                if (Math.abs(dx) > Math.abs(dy)) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        lastX = x
        lastY = y
        return super.dispatchTouchEvent(event)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        pagerParent?.let { p ->
            val pager = p as ViewPager2
            when (e.action) {
                MotionEvent.ACTION_MOVE -> {
                    // True when the finger is left of where it went down, pushing the content
                    // toward its end.
                    val down = (e.x < downX)
                    val layoutManager = layoutManager as LinearLayoutManager
                    if (layoutManager.canScrollHorizontally()) {
                        // The pager takes input only at the edge the drag heads toward: moving
                        // left with the last item fully visible, or moving right with item 0 fully
                        // visible. This needs a LinearLayoutManager and, when moving left, a
                        // non-null adapter.
                        pager.isUserInputEnabled = if (down) {
                            val lastPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                            lastPosition == adapter?.itemCount!! - 1
                        } else {
                            val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                            firstPosition == 0
                        }
                    } else {
                        // In a vertical list, the pager gets input when the drag since ACTION_DOWN
                        // is more horizontal than vertical.
                        pager.isUserInputEnabled = (Math.abs(e.x.toInt() - downX)
                                > Math.abs(e.y.toInt() - downY))
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Each gesture ends with the pager's user input enabled again.
                    pager.isUserInputEnabled = true
                    downX = 0
                }
                MotionEvent.ACTION_DOWN -> {
                    downX = e.x.toInt()
                    downY = e.y.toInt()
                }
            }
        }
        return super.onTouchEvent(e)
    }
}
