/*
 * Gives each search item 16dp of space below and 20dp on the left, converted to pixels; top and
 * right keep what super sets.
 */
package app.framework.common.ui.search.hint

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import group.deny.goodbook.common.config.DimenUtils

class SearchItemDecoration : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    super.getItemOffsets(outRect, view, parent, state)
    outRect.bottom = DimenUtils.dpToPx(16)
    outRect.left = DimenUtils.dpToPx(20)
  }
}
