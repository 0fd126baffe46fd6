/*
 * Draws a horizontal bar split into maxProgress equal segments, with the first progress segments
 * in the active colour and dividers between segments. Touch input maps the finger's x position to
 * a segment number, sets it through setProgress while moving, and on release or cancel reports the
 * final value as a commit. setProgress is the single path that changes progress, redraws the view
 * and fires onProgressChanged. Progress is 1-based, so at least one segment is always filled after
 * touch input.
 */
package app.framework.common.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.framework.common.R.styleable
import kotlin.math.max
import kotlin.math.min

class SegmentSeekBar(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var maxProgress = 5
    private var progress = 1
    private var activeColor = Color.WHITE
    private var inactiveColor = Color.GRAY
    private var cornerRadius: Int = 0
    private var seekListener: SegmentChangeListener? = null
    private var dividerColor = Color.LTGRAY
    private var dividerWidth: Int = 0


    private val rect = RectF()

    init {
        paint.style = Paint.Style.FILL

        val a = context.obtainStyledAttributes(
                attrs, styleable.SegmentSeekBar, 0, 0)
        maxProgress = a.getInt(0, 5)
        // Progress from attributes is raised to at least 1; maxProgress is read without any lower
        // bound.
        progress = max(a.getInt(1, 1), 1)
        inactiveColor = a.getColor(7, Color.GRAY)
        cornerRadius = a.getDimensionPixelSize(9, 0)
        activeColor = a.getColor(8, Color.WHITE)
        dividerColor = a.getColor(10, Color.LTGRAY)
        dividerWidth = a.getDimensionPixelSize(11, 0)

        a.recycle()
    }

    fun setColors(active: Int, inactive: Int, divider: Int) {
        activeColor = active
        inactiveColor = inactive
        dividerColor = divider
        invalidate()
    }

    fun getProgress(): Int {
        return progress
    }

    fun getProgressMax(): Int {
        return maxProgress
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.xfermode = null

        paint.color = inactiveColor
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)

        // Active width is proportional to progress, for example width 500, max 5 and progress 2
        // fill 0–200 px.
        rect.set(0f, 0f, width.toFloat() / maxProgress * progress, height.toFloat())
        paint.color = activeColor
        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)

        paint.color = dividerColor
        for (i in 1 until maxProgress) {
            // Each divider is centred on a segment boundary; dividerWidth / 2 is integer division,
            // so odd widths sit half a pixel to the right.
            val left = width.toFloat() / maxProgress * i - dividerWidth / 2
            canvas.drawRect(left, 0f, left + dividerWidth, height.toFloat(), paint)
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Claims the gesture so scrolling parents do not take it while the user is
                // dragging the bar.
                parent.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // Segment width uses integer division, so width 500 and max 5 give 100 px and x =
                // 250 gives segment 3. An x past the right edge is clamped by setProgress, and a
                // negative x is raised to 1.
                val progress = max((event.x / (width / maxProgress)).toInt() + 1, 1)
                if (progress != this.progress) {
                    setProgress(progress)
                }
                return true
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                val progress = max((event.x / (width / maxProgress)).toInt() + 1, 1)
                // A commit is reported on every release, after any change of segment is set.
                if (progress != this.progress) {
                    setProgress(progress)
                }
                // onProgressCommitted fires even when the release did not change the segment.
                seekListener?.onProgressCommitted(this.progress)
                parent.requestDisallowInterceptTouchEvent(false)
                return true
            }
            else -> parent.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }

    fun setOnSeekListener(onSeekListener: SegmentChangeListener) {
        seekListener = onSeekListener
    }

    fun setProgress(progress: Int) {
        // Clamps only the upper bound; touch input supplies the lower bound of 1.
        val new = min(progress, maxProgress)
        if (new == this.progress) return
        this.progress = new
        // postInvalidate lets this be called from a non-UI thread; listeners are notified only
        // when the value actually changed.
        postInvalidate()
        seekListener?.onProgressChanged(this.progress)
    }

    abstract class SegmentChangeListener {
        abstract fun onProgressChanged(progress: Int)

        abstract fun onProgressCommitted(progress: Int)
    }
}
