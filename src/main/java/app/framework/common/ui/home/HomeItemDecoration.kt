/*
 * Sets the spacing around each item in the home RecyclerView by looking up the Epoxy model behind
 * the child view and choosing offsets from its type and its realPos column. Two-column rows use
 * realPos % 2, grids use % 3 and small grids use % 4. The outer edges of those rows get 20dp, and
 * the inner gutters are split between neighbours so the columns stay equal in width. No bottom
 * offset is ever set.
 */
package app.framework.common.ui.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.epoxy_models.BookGridItemModel
import app.framework.common.ui.home.epoxy_models.BookGridSmallItemModel
import app.framework.common.ui.home.epoxy_models.BookLikeItemModel
import app.framework.common.ui.home.epoxy_models.BookListItemModel
import app.framework.common.ui.home.epoxy_models.BookListLiteItemModel
import app.framework.common.ui.home.epoxy_models.HomeBannerItemModel
import app.framework.common.ui.home.epoxy_models.TopicStreamerItemModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import group.deny.goodbook.common.config.DimenUtils
import group.deny.goodbook.common.config.DimenUtils as DensityUtils

/**
 * Spacing per model type. Unknown models, a view with no adapter position, and the case where the
 * adapter is not an EpoxyControllerAdapter get zero offsets.
 */
class HomeItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val pos = parent.getChildAdapterPosition(view)
        // The position is checked before the lookup, so -1 is never passed to getModelAtPosition.
        when (val model = (parent.adapter as? EpoxyControllerAdapter)?.takeIf { pos != RecyclerView.NO_POSITION }?.getModelAtPosition(pos)) {
            is BookListLiteItemModel -> {
                // Even realPos is the left column, with 20dp outside and 10dp inside; odd mirrors
                // it, giving a 20dp gutter between the two.
                when (model.realPos % 2) {
                    0 -> outRect.set(DimenUtils.dp(20), DimenUtils.dp(16), DimenUtils.dp(10), 0)
                    else -> outRect.set(DimenUtils.dp(10), DimenUtils.dp(16), DimenUtils.dp(20), 0)
                }
            }
            is TopicStreamerItemModel -> {
                // Same layout as the lite list but with 8dp inner sides, so the gutter is 16dp.
                when (model.realPos % 2) {
                    0 -> outRect.set(DimenUtils.dp(20), DimenUtils.dp(16), DimenUtils.dp(8), 0)
                    else -> outRect.set(DimenUtils.dp(8), DimenUtils.dp(16), DimenUtils.dp(20), 0)
                }
            }
            is BookLikeItemModel -> {
                outRect.set(0, DimenUtils.dp(12), 0, 0)
            }
            is BookListItemModel -> {
                outRect.set(0, DimenUtils.dp(12), 0, 0)
            }
            is BookGridItemModel -> {
                // Each column gets 26.67dp of side inset (20+6.67, 13.33+13.33, 6.67+20), so all
                // three widths match, and each gutter is 6.67+13.33 = 20dp.
                when (model.realPos % 3) {
                    0 -> outRect.set(
                        DimenUtils.dp(20),
                        DimenUtils.dp(12),
                        DensityUtils.dpToPx(6.6666665f).toInt(),
                        0
                    )
                    1 -> outRect.set(
                        DensityUtils.dpToPx(13.333333f).toInt(),
                        DimenUtils.dp(12),
                        DensityUtils.dpToPx(13.333333f).toInt(),
                        0
                    )
                    else -> outRect.set(
                        DensityUtils.dpToPx(6.6666665f).toInt(),
                        DimenUtils.dp(12),
                        DimenUtils.dp(20),
                        0
                    )
                }
            }
            is BookGridSmallItemModel -> {
                // Each column gets 22dp of side inset (20+2, 14+8, 8+14, 2+20), so all four widths
                // match, and every gutter is 16dp (2+14, 8+8, 14+2).
                when (model.realPos % 4) {
                    0 -> outRect.set(
                        DimenUtils.dp(20),
                        DimenUtils.dp(12),
                        DensityUtils.dpToPx(2.0f).toInt(),
                        0
                    )
                    1 -> outRect.set(
                        DensityUtils.dpToPx(14.0f).toInt(),
                        DimenUtils.dp(12),
                        DimenUtils.dp(8),
                        0
                    )
                    2 -> outRect.set(
                        DimenUtils.dp(8),
                        DimenUtils.dp(12),
                        DensityUtils.dpToPx(14.0f).toInt(),
                        0
                    )
                    3 -> outRect.set(
                        DensityUtils.dpToPx(2.0f).toInt(),
                        DimenUtils.dp(12),
                        DimenUtils.dp(20),
                        0
                    )
                }
            }
            is HomeBannerItemModel -> {
                // Banners get 14dp on both sides and no top gap.
                outRect.set(DimenUtils.dp(14), 0, DimenUtils.dp(14), 0)
            }
            else -> {
                outRect.setEmpty()
            }
        }
    }
}
