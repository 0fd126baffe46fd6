/*
 * Draws two fixed, centered lines of grey 14dp text saying the chapter is restricted. Both lines
 * are measured once in init. draw and getIntrinsicHeight use those cached bounds, so changing
 * textPaint's size later leaves the layout using the old measurements.
 */
package com.welvano.app.drawable

import group.deny.goodbook.common.config.DimenUtils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint

class ShieldDrawable : Drawable() {


    val textPaint: TextPaint
    val title = "Sorry, this chapter has been restricted"
    val subtitle = "due to its illegal content."
    val titleBounds = Rect()
    val subtitleBounds = Rect()

    init {
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint.color = Color.parseColor("#888888")
        textPaint.textSize = DimenUtils.dpToPx(14f)
        textPaint.isLinearText = true
        textPaint.getTextBounds(title, 0, title.length, titleBounds)
        textPaint.getTextBounds(subtitle, 0, subtitle.length, subtitleBounds)
    }

    override fun draw(canvas: Canvas) {
        val x1: Float = (bounds.width() - titleBounds.width()) / 2f
        // getTextBounds reports top as a negative offset from the baseline, so subtracting it puts
        // the title's tallest glyph at bounds.top. A top of -13 with bounds.top 0 gives a baseline
        // at 13.
        val y1 = bounds.top.toFloat() - titleBounds.top
        canvas.drawText(
            title,
            x1, y1, textPaint
        )
        val x2: Float =
            ((bounds.width() - subtitleBounds.width()) / 2f)
        // The subtitle's glyphs start the title height plus a 20 px gap below bounds.top.
        val y2 = bounds.top - subtitleBounds.top + titleBounds.height() + 20f
        canvas.drawText(
            subtitle,
            x2, y2, textPaint
        )

    }

    /**
     * Matches the vertical layout in draw: title height, then the 20 px gap, then subtitle height.
     * For example, 17 + 20 + 15 = 52.
     */
    override fun getIntrinsicHeight(): Int {
        return titleBounds.height() + subtitleBounds.height() + 20
    }

    /**
     * Reports the current bounds width, so it is 0 until bounds have been set.
     */
    override fun getIntrinsicWidth(): Int {
        return bounds.width()
    }

    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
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
