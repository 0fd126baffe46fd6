/*
 * Sets per-item spacing for the payment list, choosing the margins from the class of the Epoxy
 * model at each adapter position. Banners, SKU items, groups, dialog markers, SKU markers and
 * footers each get their own insets, and any other model gets a default. SKU items alternate their
 * left and right margins, so two columns share an even gap.
 */
package app.framework.common.ui.payment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.payment.epoxy_models.PaymentDialogMarker
import app.framework.common.ui.payment.epoxy_models.PaymentFooterModel
import app.framework.common.ui.payment.epoxy_models.PaymentBannerModel
import app.framework.common.ui.payment.epoxy_models.PaymentSkuItemMarker
import app.framework.common.ui.payment.epoxy_models.PaymentSkuItemModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyModelGroup
import group.deny.goodbook.common.config.DimenUtils
import group.deny.goodbook.common.config.DimenUtils as DensityUtils

class PaymentItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The base call zeroes the rect, so the early return below leaves the view with no
            // offset.
            super.getItemOffsets(outRect, view, parent, state)
            val pos = parent.getChildAdapterPosition(view)
            // A negative position means the view has no adapter position, such as while it is
            // being removed.
            if (pos < 0) {
                return
            }
            val adapter = parent.adapter
            // Models can only be looked up through an Epoxy controller adapter; any other adapter
            // gets no spacing.
            if (adapter !is EpoxyControllerAdapter) {
                outRect.setEmpty()
                return
            }
            // Branches are tested top to bottom, so a model that matches more than one type takes
            // the first match.
            when (val model = adapter.getModelAtPosition(pos)) {
                is PaymentBannerModel -> {
                    outRect.top = DimenUtils.dpToPx(10)
                    outRect.bottom = DimenUtils.dpToPx(4)
                    outRect.left = DimenUtils.dpToPx(20)
                    outRect.right = DimenUtils.dpToPx(20)
                }
                is PaymentSkuItemModel -> {
                    // 列表奇数、偶数左右边距不同
                    if (model.realIndex % 2 == 0) {
                        outRect.set(
                            DimenUtils.dpToPx(20), DimenUtils.dpToPx(14), Math.round(DensityUtils.dpToPx(9f)), DimenUtils.dpToPx(0)
                        )
                    } else {
                        outRect.set(
                            Math.round(DensityUtils.dpToPx(9f)), DimenUtils.dpToPx(14), DimenUtils.dpToPx(20), DimenUtils.dpToPx(0)
                        )
                    }
                }
                is EpoxyModelGroup -> {
                    // Groups get no spacing of their own.
                    outRect.setEmpty()
                }
                is PaymentDialogMarker -> {
                    outRect.set(
                        DimenUtils.dpToPx(24), DimenUtils.dpToPx(14), DimenUtils.dpToPx(24), DimenUtils.dpToPx(14)
                    )
                }
                is PaymentSkuItemMarker -> {
                    outRect.set(
                        DimenUtils.dpToPx(24), DimenUtils.dpToPx(16), DimenUtils.dpToPx(24), DimenUtils.dpToPx(10)
                    )
                }
                is PaymentFooterModel -> {
                    outRect.set(
                        DimenUtils.dpToPx(20), DimenUtils.dpToPx(24), DimenUtils.dpToPx(20), DimenUtils.dpToPx(16)
                    )
                }
                else -> {
                    outRect.set(
                        DimenUtils.dpToPx(24), DimenUtils.dpToPx(10), DimenUtils.dpToPx(24), DimenUtils.dpToPx(16)
                    )
                }
            }
        }
}
