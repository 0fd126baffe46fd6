/*
 * Adds horizontal insets around payment channel items: 20dp before the first item, 20dp after the
 * last and 14dp between neighbours, so the row has wider outer edges.
 */
package app.framework.common.ui.reader_group.payment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.PaymentChannel
import group.deny.goodbook.common.config.DimenUtils

class PaymentChannelItemDecoration(val paymentChannels:List<PaymentChannel>) : RecyclerView.ItemDecoration(){


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Checked first, so a lone channel gets only the 20dp left inset and no right inset.
        if (position==0){
            outRect.left = DimenUtils.dpToPx(20)
        }else if (position == paymentChannels.size-1){
            outRect.left = DimenUtils.dpToPx(14)
            outRect.right = DimenUtils.dpToPx(20)
        }else {
            outRect.left = DimenUtils.dpToPx(14)
        }
    }
}
