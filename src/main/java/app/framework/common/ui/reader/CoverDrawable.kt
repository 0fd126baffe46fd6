package app.framework.common.ui.reader

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import group.deny.goodbook.common.config.DimenUtils

/**
 * What a page shows in place of a chapter's text when the page is a cover page (ChapterPage draws
 * it centred): a plain rounded placeholder of a book cover's proportions.
 */
class CoverDrawable : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFB0A48E") }
    private val rect = RectF()

    override fun getIntrinsicWidth(): Int = DimenUtils.dp(120)

    override fun getIntrinsicHeight(): Int = DimenUtils.dp(160)

    override fun draw(canvas: Canvas) {
        // The cover keeps its 3:4 shape, centred in the bounds it is given.
        val b = bounds
        val h = minOf(b.height().toFloat(), intrinsicHeight.toFloat())
        val w = h * 3f / 4f
        val left = b.exactCenterX() - w / 2f
        rect.set(left, b.top.toFloat(), left + w, b.top + h)
        val corner = DimenUtils.dp(6).toFloat()
        canvas.drawRoundRect(rect, corner, corner, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
