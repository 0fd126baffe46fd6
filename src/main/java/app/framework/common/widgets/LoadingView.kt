/*
 * Shows an accent-coloured spinning indicator by using a SpinnerDrawable as its background. The
 * spinner starts when the view is created, stops when the view is not visible and starts again
 * when it becomes visible.
 */
package app.framework.common.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.cozyread.app.R
import app.ui.spinner.SpinnerDrawable

class LoadingView : View {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    private val spinner: SpinnerDrawable =
        SpinnerDrawable(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorAccent)))

    init {
        // The spinner is the background, so the view draws nothing itself and onDraw only calls
        // super.
        background = spinner
        spinner.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Visibility changes of ancestors also reach here, so hiding a parent also stops the
        // animation.
        if (visibility == View.VISIBLE) {
            if (!spinner.isRunning) {
                spinner.start()
            }
        } else {
            if (spinner.isRunning) {
                spinner.stop()
            }
        }
    }
}
