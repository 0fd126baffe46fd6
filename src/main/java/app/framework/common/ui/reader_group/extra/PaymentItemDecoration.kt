/*
 * Gives each row of an Epoxy-driven RecyclerView its spacing by checking the type of the model
 * bound at that position. The when takes the first matching branch, so the order of the is checks
 * decides the spacing of a model that matches more than one type. Sides a branch leaves unset stay
 * zero, because the superclass call clears the rect first, and all values pass through dpToPx.
 */
package app.framework.common.ui.reader_group.extra

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.payment.epoxy_models.PaymentCarouselMarker
import app.framework.common.ui.payment.epoxy_models.PaymentHorizontalScrollerMarker
import app.framework.common.ui.reader_group.payment.epoxy_models.PaymentItemMarker
import app.framework.common.ui.reader_group.payment.epoxy_models.PaymentModelMarker
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentBannerModel
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentFooterModel
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentSkuDialogItemModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import group.deny.goodbook.common.config.DimenUtils.dpToPx

class PaymentItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // getChildAdapterPosition returns NO_POSITION (-1) for a view not bound to an adapter
        // position, such as one being removed; such a view keeps zero offsets.
        if (position < 0) {
            return
        }
        val adapter = parent.adapter
        if (adapter is EpoxyControllerAdapter) {
            val model = adapter.getModelAtPosition(position)
            when (model) {
                is ReaderPaymentBannerModel -> {
                    outRect.left = dpToPx(20)
                    outRect.right = dpToPx(20)
                    outRect.bottom = dpToPx(6)
                }
                is ReaderPaymentSkuDialogItemModel -> {
                    // Only the sku item at adapter position 0 gets 6dp above it; later ones get
                    // 2dp, with 16dp on both sides either way.
                    if(position == 0) {
                        outRect.top = dpToPx(6)
                        outRect.left = dpToPx(16)
                        outRect.right = dpToPx(16)
                    } else {
                        outRect.top = dpToPx(2)
                        outRect.left = dpToPx(16)
                        outRect.right = dpToPx(16)
                    }
                }
                is PaymentHorizontalScrollerMarker,
                is PaymentCarouselMarker -> {
                    // Scrollers and carousels get only bottom spacing and no side insets.
                    outRect.bottom = dpToPx(6)
                }
                is PaymentItemMarker -> {
                    outRect.top = dpToPx(4)
                    outRect.left = dpToPx(20)
                    outRect.right = dpToPx(20)
                    outRect.bottom = dpToPx(8)
                }
                is ReaderPaymentFooterModel -> {
                    outRect.top = dpToPx(4)
                    outRect.left = dpToPx(20)
                    outRect.right = dpToPx(20)
                    outRect.bottom = dpToPx(8)
                }
                is PaymentModelMarker -> {
                    // Unlike the other branches, left and right differ here, 20dp against 14dp,
                    // with no vertical spacing.
                    outRect.left = dpToPx(20)
                    outRect.right = dpToPx(14)
                }
                else -> {
                    outRect.left = dpToPx(20)
                    outRect.right = dpToPx(20)
                    outRect.top = dpToPx(8)
                    outRect.bottom = dpToPx(10)
                }
            }
        } else {
            // With any adapter other than EpoxyControllerAdapter no model can be looked up, so
            // every item gets zero offsets.
            outRect.setEmpty()
        }
    }
}
