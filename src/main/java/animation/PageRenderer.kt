package animation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

/**
 * Page-turn modes of BookPageView2. drawFrame draws one frame: bottom is the page that stays, top
 * the page that moves, with its trailing edge at offsetX (offsetY for vertical modes): the view
 * size when the top page covers the view, 0 (or -shadowWidth()) when it has left it. At rest the
 * view passes the visible page as bottom and no top page.
 */
abstract class PageRenderer {
    val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    /** Extra distance a turn travels past the view's edge (room for a shadow). */
    open fun shadowWidth(): Int = 0

    fun drawFrame(canvas: Canvas, bottom: Bitmap?, top: Bitmap?, offsetX: Float, offsetY: Float, animating: Boolean) {
        if (bottom == null) return
        if (top == null || !animating) {
            paint.alpha = 255
            canvas.drawBitmap(bottom, 0f, 0f, paint)
            return
        }
        draw(canvas, bottom, top, offsetX.coerceIn(0f, canvas.width.toFloat()), offsetY.coerceIn(0f, canvas.height.toFloat()))
    }

    abstract fun draw(canvas: Canvas, bottom: Bitmap, top: Bitmap, x: Float, y: Float)
}

/** No motion: the page changes at once when the turn passes half way. */
class NoAnimRenderer : PageRenderer() {
    override fun draw(canvas: Canvas, bottom: Bitmap, top: Bitmap, x: Float, y: Float) {
        paint.alpha = 255
        canvas.drawBitmap(if (x * 2 >= canvas.width) top else bottom, 0f, 0f, paint)
    }
}

/** The top page slides sideways over the page under it, which stays in place. */
class SlideRenderer : PageRenderer() {
    override fun draw(canvas: Canvas, bottom: Bitmap, top: Bitmap, x: Float, y: Float) {
        paint.alpha = 255
        canvas.drawBitmap(bottom, 0f, 0f, paint)
        canvas.drawBitmap(top, x - canvas.width, 0f, paint)
    }
}

/** Vertical turning: the top page is lifted up off the page under it. */
class CurlRenderer : PageRenderer() {
    override fun draw(canvas: Canvas, bottom: Bitmap, top: Bitmap, x: Float, y: Float) {
        paint.alpha = 255
        canvas.drawBitmap(bottom, 0f, 0f, paint)
        canvas.drawBitmap(top, 0f, y - canvas.height, paint)
    }
}

/** The top page fades out over the page under it as the turn goes on. */
class FadeRenderer : PageRenderer() {
    override fun draw(canvas: Canvas, bottom: Bitmap, top: Bitmap, x: Float, y: Float) {
        paint.alpha = 255
        canvas.drawBitmap(bottom, 0f, 0f, paint)
        paint.alpha = (255 * x / canvas.width).toInt().coerceIn(0, 255)
        canvas.drawBitmap(top, 0f, 0f, paint)
    }
}
