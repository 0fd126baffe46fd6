// Stand-in for RealtimeBlurView (a blur widget the registry does not serve): the members the app
// calls. It blurs nothing; it paints the overlay colour over the view, the way the blur's last
// pass does, so the reader's book header keeps its tint.
package app.framework.common.ui.reader_group.widgets.blurview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

open class RealtimeBlurView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    private var overlayColor = 0xAAFFFFFF.toInt()
    private val paint = Paint()

    fun setOverlayColor(color: Int) {
        if (overlayColor != color) {
            overlayColor = color
            invalidate()
        }
    }

    /** Redraws after what lies behind the view changed. */
    fun refresh() = invalidate()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBlurredBitmap(canvas, null, overlayColor)
    }

    /** Draws the blurred image (none here) and the overlay colour over the whole view. */
    protected open fun drawBlurredBitmap(blurCanvas: Canvas, blurBitmap: Bitmap?, overlayColor: Int) {
        paint.color = overlayColor
        blurCanvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }
}
