/*
 * Sets spacing around each RecyclerView item: 15dp on the left and right, 5dp below, and 10dp
 * above only the first adapter position, so the list starts slightly below its top edge.
 */
package app.framework.common.ui.payment.premium

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import group.deny.goodbook.common.config.dp

class PremiumItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val divider = 15.dp
        val position = parent.getChildAdapterPosition(view)
        outRect.top = if (position == 0) 10.dp else 0
        outRect.left = divider
        outRect.right = divider
        outRect.bottom = 5.dp
    }
}
