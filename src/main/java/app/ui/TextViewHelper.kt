/*
 * Wraps a TextView to send taps to clickable spans and to hold a pending TextAnimation, a layout
 * and text size bounds. onTouchEvent maps the touch point to a character offset and clicks the
 * span there. cancelPendingAnimation stops a running animation and redraws the view.
 */
package app.ui

import android.text.Layout
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class TextViewHelper(textView: TextView) {

    private val textView: View = textView

    var textLayout: Layout? = null

    var pendingAnimation: TextAnimation? = null

    var maxTextSize = 0f

    var minTextSize = 0f

    fun cancelPendingAnimation() {
        pendingAnimation?.let {
            // Only a running animation is stopped and cleared; one that is not running stays
            // pending.
            if (it.isRunning()) {
                it.setRunning(false)
                pendingAnimation = null
                textView.invalidate()
            }
        }
    }

    /** A tap on a clickable span of the text goes to that span (the view routes no taps to spans itself). */
    fun onTouchEvent(event: MotionEvent): Boolean {
        val view = textView as TextView
        val text = view.text as? Spanned ?: return false
        val layout = view.layout ?: return false
        // Padding is subtracted and scroll added so the point is in the layout's own coordinates.
        val x = event.x - view.totalPaddingLeft + view.scrollX
        val y = event.y.toInt() - view.totalPaddingTop + view.scrollY
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x)
        val span = text.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull() ?: return false
        if (event.action == MotionEvent.ACTION_UP) span.onClick(view)
        return event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP
    }
}
