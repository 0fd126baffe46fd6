/*
 * Abstract base for chapter-end ad drawables. Subclasses supply the drawing, text paint, text rect
 * and content height. This class forwards draw and intrinsic height to them. Alpha and color
 * filter changes reach only the text paint.
 */
package com.welvano.app.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint

/**
 * 广告
 */
abstract class ChapterEndAdDrawable : Drawable() {
    /**
     * Layouts size this drawable by the subclass's content height.
     */
    override fun getIntrinsicHeight(): Int {
        return getContentHeight()
    }


    override fun draw(canvas: Canvas) {
        drawContent(canvas)
    }

    override fun setAlpha(alpha: Int) {
        getTextPaint().alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        getTextPaint().colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat")
    )
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }


    abstract fun drawContent(canvas: Canvas)
    abstract fun getTextPaint(): TextPaint
    abstract fun getTextRect(): Rect

    abstract fun getContentHeight(): Int
}
