/*
 * Shows the payment bottom divider once the watched view, after a layout pass, is a RecyclerView
 * that can still scroll down.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PaymentBinding

class PaymentBottomMarkListener(
    private val binding: PaymentBinding,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        /*如果rv可滚动，底部分割线才显示*/
        if (view is RecyclerView && view.canScrollVertically(1)) {
            // Nothing here sets it back, so once shown it stays visible even if later layouts stop
            // the list from scrolling.
            binding.paymentBottomMark.visibility = View.VISIBLE
        }
    }
}
