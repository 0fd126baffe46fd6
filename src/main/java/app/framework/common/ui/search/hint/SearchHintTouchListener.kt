/*
 * Touch listener that asks a hosting SearchActivity to clear focus and reset when a finger lifts.
 */
package app.framework.common.ui.search.hint

import android.view.MotionEvent
import android.view.View
import app.framework.common.ui.search.SearchActivity

class SearchHintTouchListener(
  private val fragment: SearchHintFragment
) : View.OnTouchListener {
  override fun onTouch(v: View?, event: MotionEvent?): Boolean {
    if (event?.action == MotionEvent.ACTION_UP) {
      fragment.requireActivity()?.let {
        if (it is SearchActivity) {
          it.clearFocusAndReset()
        }
      }
    }
    // Returning false never consumes the event, so the view's own touch and click handling still
    // run.
    return false
  }
}
