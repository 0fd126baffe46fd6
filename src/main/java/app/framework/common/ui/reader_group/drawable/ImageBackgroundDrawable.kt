/*
 * Adapts an optional drawable to the bookmark base class, reporting its intrinsic size as the
 * image size and stretching it over the whole bounds when drawn.
 */
package app.framework.common.ui.reader_group.drawable

import group.deny.goodbook.common.config.DimenUtils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.welvano.app.drawable.BookmarkDrawable

/**
 * Shows an optional drawable over a transparent fill, and falls back to 0dp sizes when there
 * is no drawable.
 */
class ImageBackgroundDrawable(private val drawable: Drawable?) : BookmarkDrawable() {
    override val leftOffset: Int
        get() = DimenUtils.dpToPx(0)
    /**
     * Android reports -1 for drawables without an intrinsic size, and that value is passed through
     * unchanged; only a null drawable yields 0.
     */
    override val imageWidth: Int
        get() = drawable?.intrinsicWidth ?: DimenUtils.dpToPx(0)

    override val imageHeight: Int
        get() = drawable?.intrinsicHeight ?: DimenUtils.dpToPx(0)

    override val indicatorOffset: Int
        get() = DimenUtils.dpToPx(4)

    override fun drawImage(canvas: Canvas) {
        // A zero-radius round rect is a plain rectangle, filled with the paint whose alpha and
        // color filter the setters below change; those setters do not touch the wrapped drawable.
        canvas.drawRoundRect(RectF(bounds), 0F, 0F, paint)
        drawable?.apply { setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom) }
            ?.draw(canvas)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#00000000")
        style = Paint.Style.FILL
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }
}
