package widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import group.deny.goodbook.common.config.DimenUtils

/**
 * Spaces a one-row (or one-column) list: [space] dp between items and [edge] dp before the first
 * and after the last; [vertical] picks the list's direction.
 */
class LinearSpaceItemDecoration(private val space: Int, private val vertical: Boolean, private val edge: Int) :
    RecyclerView.ItemDecoration() {

    fun attachTo(list: RecyclerView) = list.addItemDecoration(this)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val before = DimenUtils.dpToPx(if (position == 0) edge else space)
        val after = if (position == (parent.adapter?.itemCount ?: 0) - 1) DimenUtils.dpToPx(edge) else 0
        if (vertical) outRect.set(0, before, 0, after) else outRect.set(before, 0, after, 0)
    }
}
