package app.ui

import android.text.Layout
import android.view.View
import android.widget.TextView

class TextViewHelper(textView: TextView) {

    private val textView: View = textView

    var textLayout: Layout? = null

    var pendingAnimation: TextAnimation? = null

    var maxTextSize = 0f

    var minTextSize = 0f

    /**
     * Does nothing when no animation is pending or it is not running; a stopped animation stays
     * set in pendingAnimation.
     */
    fun cancelPendingAnimation() {
        pendingAnimation?.let {
            if (it.isRunning()) {
                it.setRunning(false)
                pendingAnimation = null
                textView.invalidate()
            }
        }
    }
}
