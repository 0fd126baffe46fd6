/*
 * Draws a battery icon in three passes with one shared Paint: a stroked outline, a filled terminal
 * nub, and a fill bar whose width follows level as a percentage. roundRect is reused for each
 * shape, so each set() overwrites the one before. Setting level does not call invalidateSelf.
 */
package com.welvano.app.drawable

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class BatteryDrawable : Drawable() {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var level: Float = 100f

    private val roundRect = RectF()

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val height = bounds.height()
        // The body leaves height/4 free on the right for the nub. With bounds 40 wide and 16 high,
        // the body spans x 0..36.
        roundRect.set(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            (bounds.right - height / 4).toFloat(),
            bounds.bottom.toFloat()
        )
        paint.style = Paint.Style.STROKE
        canvas.drawRoundRect(roundRect, 2f, 2f, paint)
        // The nub starts at the body's right edge, is height/4 wide and covers the middle half of
        // the height. For 16 px high that is x 36..40, y 4..12.
        roundRect.set(
            roundRect.right.toFloat(),
            roundRect.top + height / 4f,
            roundRect.right + height / 4f,
            roundRect.top + height * 3 / 4f
        )
        paint.style = Paint.Style.FILL
        canvas.drawRoundRect(roundRect, 2f, 2f, paint)
        // With 40x16 bounds, density 2 and level 50: maxWidth is 40-4-2 = 34, so the fill is 17 px
        // wide and is inset one dp on the left, top and bottom.
        val maxWidth =
            (bounds.width() - height / 4) - Resources.getSystem().displayMetrics.density
        val actualFillWidthPercent = level
        val actualFillWidth = maxWidth * actualFillWidthPercent / 100f
        val left = bounds.left
        roundRect.set(
            left + Resources.getSystem().displayMetrics.density,
            bounds.top + Resources.getSystem().displayMetrics.density,
            left + actualFillWidth,
            bounds.bottom - Resources.getSystem().displayMetrics.density
        )
        paint.style = Paint.Style.FILL_AND_STROKE
        canvas.drawRoundRect(roundRect, 2f, 0f, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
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
