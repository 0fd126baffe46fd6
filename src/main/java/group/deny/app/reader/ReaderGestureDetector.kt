package group.deny.app.reader

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration

/**
 * The gesture state BookPageView2 drives from its own onTouchEvent. The handler delivers the
 * delayed messages the view posts: 1 show press, 2 long press, 3 tap (single tap confirmed).
 */
class ReaderGestureDetector(context: Context, listener: Listener) {

    interface Listener {
        fun onDown(e: MotionEvent): Boolean
        fun onShowPress(e: MotionEvent)
        fun onSingleTapUp(e: MotionEvent): Boolean
        fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean
        fun onLongPress(e: MotionEvent)
        fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean
    }

    @JvmField val state = State(context, listener)

    class State(context: Context, @JvmField val listener: Listener) {
        @JvmField var doubleTapListener: GestureDetector.OnDoubleTapListener? = null
        @JvmField var velocityTracker: VelocityTracker? = null
        @JvmField var currentDownEvent: MotionEvent? = null
        @JvmField var previousUpEvent: MotionEvent? = null
        @JvmField var showLongPress = true
        @JvmField var stillDown = false
        @JvmField var inLongPress = false
        @JvmField var deferConfirmSingleTap = false
        @JvmField var isDoubleTapping = false
        @JvmField var alwaysInTapRegion = false
        @JvmField var alwaysInBiggerTapRegion = false
        @JvmField var lastFocusX = 0f
        @JvmField var lastFocusY = 0f
        @JvmField var downFocusX = 0f
        @JvmField var downFocusY = 0f
        @JvmField val touchSlopSquare: Int
        @JvmField val doubleTapSlopSquare: Int
        @JvmField val maximumFlingVelocity: Int

        init {
            val configuration = ViewConfiguration.get(context)
            touchSlopSquare = configuration.scaledTouchSlop * configuration.scaledTouchSlop
            doubleTapSlopSquare = configuration.scaledDoubleTapSlop * configuration.scaledDoubleTapSlop
            maximumFlingVelocity = configuration.scaledMaximumFlingVelocity
        }

        @JvmField val handler: Handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                val down = currentDownEvent ?: return
                when (msg.what) {
                    1 -> listener.onShowPress(down)
                    2 -> {
                        removeMessages(3)
                        deferConfirmSingleTap = false
                        inLongPress = true
                        listener.onLongPress(down)
                    }
                    3 -> doubleTapListener?.let {
                        if (stillDown) deferConfirmSingleTap = true else it.onSingleTapConfirmed(down)
                    }
                }
            }
        }

        companion object {
            @JvmField val TAP_TIMEOUT = ViewConfiguration.getTapTimeout()
            @JvmField val DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout()
            @JvmField val LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout()
        }
    }
}
