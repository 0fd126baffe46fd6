/*
 * Fills its whole bounds with one paint built by the subclass in createPaint(). The paint is
 * created on first use. Alpha and color filter changes go to that same instance, so they last
 * across draws.
 */
package com.welvano.app.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

abstract class SelectedParagraphDrawable : Drawable() {
    abstract fun createPaint(): Paint
    private val cachedPaint: Paint by lazy { createPaint() }
    fun getPaint(): Paint = cachedPaint
    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, getPaint())
    }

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
