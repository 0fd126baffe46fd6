package app.framework.common.ui.reader

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The reader's one-time guide: a dimmed overlay with a tip, shown over the page until dismissed.
 */
class GuideLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val tipsView = TextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
    }

    init {
        setBackgroundColor(0x99000000.toInt())
        addView(tipsView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setGuideTips(tips: CharSequence) {
        tipsView.text = tips
    }

    fun show() {
        visibility = VISIBLE
    }

    fun dismiss() {
        visibility = GONE
    }
}
