package app.framework.common.ui.reader

import android.view.MotionEvent
import android.view.View

class ReaderTouchListener(private val fragment: ReaderFragment) : View.OnTouchListener {
    override fun onTouch(
        v: View?,
        event: MotionEvent,
    ): Boolean {
        // Stop the idle timer while touching and restart it for five minutes on release.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Passing null removes every pending callback and message on the idle handler, not
                // only idleRunnable.
                fragment.idleHandler.removeCallbacksAndMessages(null)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 300 * 1000 ms is five minutes; ACTION_CANCEL is included so an interrupted
                // gesture still restarts the timer.
                fragment.idleHandler.postDelayed(fragment.idleRunnable, 300 * 1000L)
            }
        }
        // Returning false leaves the event unconsumed so scrolling and clicks still reach the
        // view.
        return false
    }
}
