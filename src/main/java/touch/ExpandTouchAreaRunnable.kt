package touch

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/**
 * Run after layout: gives [view] a touch area in [parent] grown by [extraDp] on each side.
 */
class ExpandTouchAreaRunnable(private val parent: ViewGroup, private val view: View, private val extraDp: Int = 12) : Runnable {
    override fun run() {
        val extra = (extraDp * view.resources.displayMetrics.density).toInt()
        val rect = Rect()
        view.getHitRect(rect)
        rect.inset(-extra, -extra)
        // A fresh delegate, as TouchDelegate takes its slop area from the bounds it is built with.
        parent.touchDelegate = CheckBoxTouchDelegate(view, rect)
    }
}
