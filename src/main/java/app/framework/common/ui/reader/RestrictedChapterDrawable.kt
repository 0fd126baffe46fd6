/*
 * Draws a fixed two-line notice in 14 dp grey text, with each line centred horizontally. The init
 * block measures both lines once, and draw and getIntrinsicHeight reuse those bounds. Alpha and
 * colour filter changes go to the same paint and trigger a redraw.
 */
package app.framework.common.ui.reader

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import group.deny.goodbook.common.config.DimenUtils as DensityUtils

class RestrictedChapterDrawable : Drawable() {
  val titleBounds = Rect()
  val subtitleBounds = Rect()
  val title = "Sorry, this chapter has been restricted"
  val subtitle = "due to its illegal content."
  val paint: TextPaint

  init {
    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    textPaint.setColor(Color.parseColor("#888888"))
    textPaint.setTextSize(DensityUtils.dp(14.0f))
    textPaint.setLinearText(true)
    textPaint.getTextBounds(title, 0, title.length, titleBounds)
    textPaint.getTextBounds(subtitle, 0, subtitle.length, subtitleBounds)
    paint = textPaint
  }

  // android.graphics.drawable.Drawable
  override fun getOpacity(): Int {
    return PixelFormat.TRANSLUCENT
  }

  // android.graphics.drawable.Drawable
  override fun setAlpha(i: Int) {
    paint.setAlpha(i)
    invalidateSelf()
  }

  // android.graphics.drawable.Drawable
  override fun setColorFilter(colorFilter: ColorFilter?) {
    paint.setColorFilter(colorFilter)
    invalidateSelf()
  }

  // android.graphics.drawable.Drawable
  override fun draw(canvas: Canvas) {
    // getTextBounds gives a top that is negative above the baseline, so subtracting
    // titleBounds.top puts the title's top edge at the drawable's top: a top of -30 places the
    // baseline at bounds.top + 30.
    canvas.drawText(title, getBounds().left + (getBounds().width() - titleBounds.width()) / 2.0f, (getBounds().top - titleBounds.top).toFloat(), paint)
    canvas.drawText(subtitle, getBounds().left + (getBounds().width() - subtitleBounds.width()) / 2.0f, (titleBounds.height() + getBounds().top + 20).toFloat(), paint)
  }

  // android.graphics.drawable.Drawable
  override fun getIntrinsicHeight(): Int {
    return titleBounds.height() + subtitleBounds.height() + 20
  }

  // android.graphics.drawable.Drawable
  override fun getIntrinsicWidth(): Int {
    // The width follows the current bounds, so it is 0 until bounds are set.
    return getBounds().width()
  }
}
