/*
 * Spaces the channel carousel horizontally: the first item gets a 24dp left inset and every other
 * item 14dp, and the item at the last channel index also gets a 20dp right inset.
 */
package app.framework.common.ui.payment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import group.deny.goodbook.common.config.DimenUtils
import app.model.PaymentChannel

class PayCarouselItemDecoration(private val channels: List<PaymentChannel>) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // This holds the adapter position, not a count, and is compared with the last index of
        // channels.
        val childCount = parent.getChildAdapterPosition(view)
        if (childCount == 0) {
            outRect.left = DimenUtils.dp(24)
        } else {
            outRect.left = DimenUtils.dp(14)
        }
        if (childCount == channels.size - 1) {
            outRect.right = DimenUtils.dp(20)
        }
    }
}
