/*
 * Keeps an activity's content sized to the window's visible area. A global layout listener on the
 * android.R.id.content view reads the visible display frame on each layout pass. When the frame's
 * bottom edge moves, it sets the first child's height to that bottom and lays the child out again.
 */
package group.deny.app.util

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

/**
 * Android 输入法 Bug 5497 修复
 */
class AndroidBug5497Workaround(activity: FragmentActivity) {
    private val visibleFrame = Rect()
    private var contentView: ViewGroup? = activity.findViewById<View>(android.R.id.content) as ViewGroup
    private var contentChild: View? = contentView!!.getChildAt(0)
    /**
     * The content view must already have a child whose params are FrameLayout.LayoutParams, or
     * construction throws.
     */
    private val childLayoutParams = contentChild!!.layoutParams as FrameLayout.LayoutParams
    private val layoutAction: () -> Unit = {
        contentView?.getWindowVisibleDisplayFrame(visibleFrame)
        val visibleBottom = visibleFrame.bottom
        // 可见区域底部变化时，把内容高度调整到可见区域
        if (visibleBottom != previousBottom) {
            childLayoutParams.height = visibleBottom
            contentChild?.layout(visibleFrame.left,
                visibleFrame.top,
                visibleFrame.right,
                visibleBottom)
            contentChild?.requestLayout()
            // Remembering the bottom stops the child from being laid out again on passes where
            // nothing moved, including the pass its own requestLayout triggers.
            previousBottom = visibleBottom
        }
    }
    private var previousBottom = 0
    private var treeObserver: ViewTreeObserver? = null

    init {
        treeObserver = contentView!!.viewTreeObserver
        treeObserver!!.addOnGlobalLayoutListener { layoutAction() }
    }
}
