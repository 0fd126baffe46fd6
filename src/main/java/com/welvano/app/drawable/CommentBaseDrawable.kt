/*
 * Lets a subclass draw its content, then centers number as text on top, using the subclass's
 * paint. That paint is created once on first use, and the same instance is used by draw, setAlpha
 * and setColorFilter. rect is a reused scratch box for the text size.
 */
package com.welvano.app.drawable

import group.deny.goodbook.common.config.DimenUtils

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * 评论ui
 */
abstract class CommentBaseDrawable : Drawable() {
    var number: Int = 0
    abstract fun drawContent(canvas: Canvas)
    abstract fun createPaint(): Paint
    private val cachedPaint: Paint by lazy { createPaint() }
    fun getPaint(): Paint = cachedPaint

    override fun draw(canvas: Canvas) {
        drawContent(canvas)
        // Height comes from the glyph bounds. Width is then replaced by the measureText advance,
        // so rect becomes 0,0 to width x height.
        getPaint().getTextBounds(number.toString(), 0, number.toString().length, rect)
        val textWidth = getPaint().measureText(number.toString())
        rect.set(0, 0, textWidth.toInt(), rect.height())
        val x: Float =
            ((bounds.width() - rect.width()) / 2f)
        // y is the margin above the baseline, counted up from bounds.bottom. With bounds 40 high,
        // text 10 high and dpToPx(0.5f) at 1, y is 16. x is added to bounds.left.
        var y = ((bounds.height() - rect.height()) / 2f)
        y += DimenUtils.dpToPx(0.5f)

        canvas.drawText(
            number.toString(), bounds.left + x, bounds.bottom - y,
            getPaint()
        )
    }

    val rect: Rect by lazy { Rect() }

    override fun setAlpha(alpha: Int) {
        getPaint().alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        getPaint().colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat")
    )
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
