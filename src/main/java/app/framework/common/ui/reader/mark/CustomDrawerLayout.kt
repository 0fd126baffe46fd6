/*
 * A DrawerLayout that, while intercept is true, takes touches only at or right of the second
 * child's right edge, or within two touch slops of its own right edge.
 */
package app.framework.common.ui.reader.mark

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.drawerlayout.widget.DrawerLayout

class CustomDrawerLayout(context: Context, attrs: AttributeSet?) : DrawerLayout(context, attrs) {
    var intercept: Boolean = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Needs a second child, because getChildAt(1) returns null otherwise and rightView.right
        // throws.
        val rightView = getChildAt(1)
        val scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
        val rightDragEdge = width - scaledTouchSlop * 2
        return if (intercept) {
            // Only intercept touches right of the second child or within the right drag edge
            (rightView.right <= ev.x || rightDragEdge <= ev.x) && super.onInterceptTouchEvent(ev)
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }
}
