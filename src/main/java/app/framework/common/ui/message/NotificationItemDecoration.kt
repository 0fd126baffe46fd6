/*
 * Spaces out notification rows in the RecyclerView and leaves the first adapter position with the
 * default offsets.
 */
package app.framework.common.ui.message

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import group.deny.goodbook.common.config.DimenUtils

class NotificationItemDecoration :RecyclerView.ItemDecoration(){
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Position 0 keeps the offsets set by super. Every other item gets 20dp left and right and
        // 14dp top, converted to pixels by DimenUtils.
        if (parent.getChildAdapterPosition(view)!= 0) {
            outRect.left = DimenUtils.dpToPx(20)
            outRect.right = DimenUtils.dpToPx(20)
            outRect.top = DimenUtils.dpToPx(14)
        }
    }
}
