/*
 * Sets the spacing around each row of the payment dialog's RecyclerView by looking up the Epoxy
 * model at the row's adapter position and matching its class. Banners, SKU items, markers and all
 * other models get fixed dp insets. Scroller and carousel rows get none, and so does every row
 * when the adapter is not an Epoxy controller adapter.
 */
package app.framework.common.ui.payment.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.payment.epoxy_models.PaymentBannerModel
import app.framework.common.ui.payment.epoxy_models.PaymentCarouselMarker
import app.framework.common.ui.payment.epoxy_models.PaymentDialogMarker
import app.framework.common.ui.payment.epoxy_models.PaymentFuelBagSkuItemMarker
import app.framework.common.ui.payment.epoxy_models.PaymentHorizontalScrollerMarker
import app.framework.common.ui.payment.epoxy_models.PaymentSkuItemMarker
import app.framework.common.ui.payment.epoxy_models.PaymentSkuItemModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import group.deny.goodbook.common.config.DimenUtils

class PaymentItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // getChildAdapterPosition returns a negative value when the view has no adapter position,
        // and the rect then keeps the zero insets the super call set.
        if (position < 0) {
            return
        }
        val adapter = parent.adapter
        if (adapter is EpoxyControllerAdapter) {
            val model = adapter.getModelAtPosition(position)
            // The when takes the first branch that matches, so a model that is both a listed model
            // class and a marker gets only the earlier branch's insets.
            when (model) {
                is PaymentBannerModel -> {
                    with(outRect) {
                        top = DimenUtils.dp(10)
                        bottom = DimenUtils.dp(4)
                        left = DimenUtils.dp(20)
                        right = DimenUtils.dp(20)
                    }
                }
                is PaymentSkuItemModel -> {
                    with(outRect) {
                        // Only the first adapter row gets the 6 dp top gap, and later SKU items
                        // sit 2 dp apart; no bottom is set, so it stays at the zero from the super
                        // call.
                        if (position == 0) {
                            top = DimenUtils.dp(6)
                            left = DimenUtils.dp(16)
                            right = DimenUtils.dp(16)
                        } else {
                            top = DimenUtils.dp(2)
                            left = DimenUtils.dp(16)
                            right = DimenUtils.dp(16)
                        }
                    }
                }
                is PaymentHorizontalScrollerMarker -> {
                    outRect.setEmpty()
                }
                is PaymentCarouselMarker -> {
                    outRect.setEmpty()
                }
                is PaymentDialogMarker -> {
                    with(outRect) {
                        top = DimenUtils.dp(14)
                        left = DimenUtils.dp(24)
                        right = DimenUtils.dp(24)
                        bottom = DimenUtils.dp(14)
                    }
                }
                is PaymentSkuItemMarker -> {
                    with(outRect) {
                        top = DimenUtils.dp(16)
                        left = DimenUtils.dp(24)
                        right = DimenUtils.dp(24)
                        bottom = DimenUtils.dp(10)
                    }
                }
                is PaymentFuelBagSkuItemMarker -> {
                    // Only the bottom is set here; the other sides keep the zero that the super
                    // call wrote.
                    outRect.bottom = DimenUtils.dp(21)
                }
                else -> {
                    with(outRect) {
                        top = DimenUtils.dp(10)
                        left = DimenUtils.dp(24)
                        right = DimenUtils.dp(24)
                        bottom = DimenUtils.dp(16)
                    }
                }
            }
        } else {
            // Without an Epoxy controller adapter there is no model to inspect, so the row gets
            // zero insets on all sides.
            outRect.setEmpty()
        }
    }
}
