package app.framework.common.ui.bookdetail

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin

/**
 * A row of five stars showing a rating from 0 to 5 (a star is filled from half a point on). With a
 * rating listener set, a tap or drag sets whole stars and tells the listener the new rating.
 */
class StarView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private var listener: ((Float) -> Unit)? = null

    var rating: Float = 0f
        set(value) {
            field = value.coerceIn(0f, STARS.toFloat())
            invalidate()
        }

    fun setOnRatingChangeListener(listener: (Float) -> Unit) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val star = resources.displayMetrics.density * 20
        setMeasuredDimension(resolveSize((star * STARS).toInt(), widthMeasureSpec), resolveSize(star.toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val size = minOf(width / STARS.toFloat(), height.toFloat())
        for (i in 0 until STARS) {
            paint.color = if (rating - i >= 0.5f) FILLED else EMPTY
            path.reset()
            for (p in 0 until 10) {
                // Points alternate between the outer and the inner radius, starting at the top.
                val r = if (p % 2 == 0) size / 2 else size / 5
                val a = Math.PI / 5 * p - Math.PI / 2
                val x = (i * size + size / 2 + r * cos(a)).toFloat()
                val y = (size / 2 + r * sin(a)).toFloat()
                if (p == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            path.close()
            canvas.drawPath(path, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = listener ?: return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            val size = minOf(width / STARS.toFloat(), height.toFloat())
            val stars = ceil(event.x / size).coerceIn(1f, STARS.toFloat())
            if (stars != rating) {
                rating = stars
                listener(stars)
            }
        }
        return true
    }

    private companion object {
        const val STARS = 5
        val FILLED = Color.rgb(0xFF, 0xB4, 0x00)
        val EMPTY = Color.rgb(0xDD, 0xDD, 0xDD)
    }
}
