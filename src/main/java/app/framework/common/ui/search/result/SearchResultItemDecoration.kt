/*
 * Spaces search result rows with 16dp below and 20dp on the left of each item, while the top and
 * right keep the zero set by the base call.
 */
package app.framework.common.ui.search.result

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import group.deny.goodbook.common.config.DimenUtils

class SearchResultItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = DimenUtils.dpToPx(16)
        outRect.left = DimenUtils.dpToPx(20)
    }
}
