package listener

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.ui.TextViewHelper

/**
 * Sends a tap on a text view to the clickable span under it (a plain text view does not); a touch
 * that hits no span goes on to the view as usual. A pending text animation stops on the tap.
 */
class TextViewTouchListener(private val helper: TextViewHelper) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val textView = v as? TextView ?: return false
        val text = textView.text as? Spanned ?: return false
        val layout = textView.layout ?: return false
        if (event.action != MotionEvent.ACTION_DOWN && event.action != MotionEvent.ACTION_UP) return false
        val x = event.x - textView.totalPaddingLeft + textView.scrollX
        val y = event.y.toInt() - textView.totalPaddingTop + textView.scrollY
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x)
        val span = text.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull() ?: return false
        if (event.action == MotionEvent.ACTION_UP) {
            helper.cancelPendingAnimation()
            span.onClick(textView)
        }
        return true
    }
}
