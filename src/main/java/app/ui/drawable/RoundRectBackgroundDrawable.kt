/*
 * Draws a filled rectangle behind an optional wrapped drawable, which is resized to this
 * drawable's bounds on every draw. Alpha and colour filter changes apply only to the background
 * paint and trigger a redraw; the wrapped drawable is drawn without them.
 */
package app.ui.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class RoundRectBackgroundDrawable(@JvmField val contentDrawable: Drawable?) : Drawable() {

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(filter: ColorFilter?) {
        backgroundPaint.colorFilter = filter
        invalidateSelf()
    }

    //背景画笔
    @JvmField
    val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // The background starts fully transparent, so only the content shows unless this colour is
        // changed.
        color = Color.parseColor("#00000000")
        style = Paint.Style.FILL
    }

    /**
     * Both corner radii are 0, so the background is a plain rectangle.
     */
    override fun draw(canvas: Canvas) {
        //绘制背景
        canvas.drawRoundRect(
            RectF(bounds), 0f, 0f,
            backgroundPaint
        )
        //绘制Drawable
        contentDrawable?.run {
            // Bounds are copied on each draw, so the content follows size changes without
            // overriding onBoundsChange.
            setBounds(
                this@RoundRectBackgroundDrawable.bounds.left,
                this@RoundRectBackgroundDrawable.bounds.top,
                this@RoundRectBackgroundDrawable.bounds.right,
                this@RoundRectBackgroundDrawable.bounds.bottom
            )
            draw(canvas)
        }
    }
}
