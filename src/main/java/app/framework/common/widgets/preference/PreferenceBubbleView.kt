/*
 * A custom view that takes all touch input through a lazily created GestureDetector. The listener
 * claims down, scroll and fling so the gesture keeps arriving. On a tap it scans this view's own
 * declared fields for PreferenceUI nodes and compares the tap's x with each node's x and its next
 * node's x. onMeasure keeps only the sizes from the parent's specs. DEFAULT_VALUE is shared with
 * PreferenceUI as the unset coordinate.
 */
package app.framework.common.widgets.preference

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * 偏好气泡
 */
@SuppressLint("ClickableViewAccessibility")
class PreferenceBubbleView(context: Context) : View(context) {

    companion object {
        /**
         * Zero marks an unset x or y in PreferenceUI, and the tap test compares a next node's x
         * against it.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Created on the first touch event; the listener holds this view so it can read the view's
     * fields.
     */
    private val mDetector: GestureDetector by lazy {
        GestureDetector(context, BubbleGestureListener(this))
    }

    // 消费onTouchEvent事件
    private class BubbleGestureListener(val view : PreferenceBubbleView) : GestureDetector.OnGestureListener {
        /**
         * Returning true here is what lets GestureDetector go on to report the later tap, scroll
         * and fling events.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            return true
        }

        override fun onLongPress(e: MotionEvent) {
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            return true
        }

        override fun onShowPress(e: MotionEvent) {
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val x = e.x
            val y = e.y

            // Any field whose read or cast to PreferenceUI throws is skipped by the catch below,
            // so only PreferenceUI fields take part.
            for (field in view.javaClass.declaredFields) {
                try {
                    val preferenceUI = field.get(view) as PreferenceUI
                    preferenceUI.run {
                        if (x < this.x) {
                            if (this.next?.x != DEFAULT_VALUE) {
                                // Consumed when the tap lies left of both this node's x and its
                                // next node's x, for example a tap at 40 with x 60 and next x 90.
                                if (x < this.next!!.x) {
                                    return true
                                }
                            } else {
                                // 只对存在的进行判断
                                if (this.next == null) {
                                    return true
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.message
                }
            }
            // No field matched, so the tap is reported as not consumed.
            return false
        }
    }

    /**
     * 设置数据
     */
    fun setData(data: List<PreferenceUI>) {
        if (data.isNotEmpty()) {
            val dataLevel0 = data[0]
        }
    }

    /**
     * 获取已选数据
     */
    fun getSelectData() : List<PreferenceUI>? {
        return null
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The mode of each spec is dropped and only its size is kept.
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY))
    }

    /**
     * Every touch event goes to the detector, and its result decides whether this view consumes
     * the event.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return mDetector.onTouchEvent(event)
    }
}
