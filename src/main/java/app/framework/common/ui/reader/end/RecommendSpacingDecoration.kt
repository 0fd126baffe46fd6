/*
 * Spaces the recommendation carousel cards: every card gets 12dp above and 12dp on its right, and
 * the first card also gets a 20dp left inset.
 */
package app.framework.common.ui.reader.end

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import group.deny.goodbook.common.config.DimenUtils

class RecommendSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // A view no longer in the adapter reports NO_POSITION (-1) and falls into the else branch.
        val childAdapterPosition = parent.getChildAdapterPosition(view)

        outRect.top = DimenUtils.dp(12)
        // The first item also gets a leading inset.
        if (childAdapterPosition == 0) {
            outRect.left = DimenUtils.dp(20)
            outRect.right = DimenUtils.dp(12)
        } else {
            outRect.right = DimenUtils.dp(12)
        }
    }
}
