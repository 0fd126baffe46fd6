/*
 * Fills the whole view with a vertical linear gradient. It runs from startColor at the bottom edge
 * to endColor at the top. Colors can be set through either setter, and each call redraws the view.
 * A color left null becomes transparent on the first draw and stays stored.
 */
package app.framework.common.ui.reader_group.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.cozyread.app.R

class TailorView(
    context: Context?,
    attrs: AttributeSet?
) : View(context, attrs, -1) {
    private val paint by lazy { Paint() }

    var startColor: Int? = null
    var endColor: Int? = null

    fun setColors(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        // Requests a redraw so the new colors show without waiting for another layout change.
        invalidate()
    }

    fun setGradientColors(startColor: Int, endColor: Int) = setColors(startColor, endColor)

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (startColor == null) {
            startColor = ContextCompat.getColor(context, R.color.transparent)
        }
        if (endColor == null) {
            endColor = ContextCompat.getColor(context, R.color.transparent)
        }

        // The gradient is rebuilt on every draw so it always spans the current height. Its start
        // point is y = height and its end point is y = 0, which puts startColor at the bottom.
        val gradient =
            LinearGradient(0f, height.toFloat(), 0f, 0f, startColor!!, endColor!!, Shader.TileMode.CLAMP)
        paint.shader = gradient

        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }
}
