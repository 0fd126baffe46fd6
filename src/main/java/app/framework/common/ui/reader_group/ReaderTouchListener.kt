/*
 * Pauses the fragment's heartbeat during a touch: a press cancels all pending handler work, and
 * lifting or cancelling reposts heartbeatRunnable after 300000 ms, which is five minutes.
 */
package app.framework.common.ui.reader_group

import android.view.MotionEvent
import android.view.View

class ReaderTouchListener(private val fragment: WelvaNoFragment) :
    View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        with(fragment) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    handler.removeCallbacksAndMessages(null)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    handler.postDelayed(heartbeatRunnable, 300000L)
                }
            }
        }
        // Returning false leaves the touch unconsumed for the view.
        return false
    }
}
