/*
 * An image view that sorts taps into cancel, confirm or outside by testing the touch point against
 * two rectangles given in fractions of the view's size. setAreas must run before the first touch,
 * because the lateinit rectangles throw if unset and the listener is dereferenced with !!.
 */
package app.framework.common.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

class AreaClickView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {

    lateinit var mConfirmArea: RectF // 区域坐标
    lateinit var mCancelArea: RectF
    private var listener: AreaClickListener? = null

    /**
     * Each array is read as left, top, right, bottom, and each value is a fraction of width or
     * height. For example, [0.5, 0.8, 1, 1] covers the right half of the bottom fifth. Every array
     * needs at least four elements.
     */
    fun setAreas(
        listener: AreaClickListener?,
        cancelArea: FloatArray,
        confirmArea: FloatArray
    ) {
        this.listener = listener

        this.mCancelArea = RectF(
            cancelArea[0], cancelArea[1],
            cancelArea[2], cancelArea[3]
        )

        this.mConfirmArea = RectF(
            confirmArea[0], confirmArea[1],
            confirmArea[2], confirmArea[3]
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val x = event.x // 获取点击坐标
            val y = event.y

            // 检查是否在区域内
            if (mCancelArea.contains(x / width, y / height)) {
                listener!!.onCancelClick()
                return true // 表示事件已处理
            } else if (mConfirmArea.contains(x / width, y / height)) {
                listener!!.onConfirmClick()
                return true // 表示事件已处理
            }

            // An outside tap still reaches the listener and then passes to super for normal
            // handling.
            listener!!.onOutsideClick()
            return super.onTouchEvent(event)
        }
        return super.onTouchEvent(event)
    }

    interface AreaClickListener {
        fun onOutsideClick()

        fun onConfirmClick()

        fun onCancelClick()
    }
}
