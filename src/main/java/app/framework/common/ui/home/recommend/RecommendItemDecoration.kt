/*
 * Sets the spacing around each child of the recommend list by looking up the Epoxy model behind it
 * and picking left, top and right insets from the model's type. Multi-column rows choose their
 * case from the remainder of the model's realPos, with 2, 3 or 4 cases. In each row every cell
 * reserves the same total horizontal inset, so cells come out equal in width, while the outer
 * edges get 20dp and the inner gaps stay even. Bottom insets are always zero.
 */
package app.framework.common.ui.home.recommend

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

class RecommendItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // Children whose adapter is not an Epoxy controller adapter, or that currently have no
        // adapter position, get no offsets.
        if (adapter !is EpoxyControllerAdapter || position == RecyclerView.NO_POSITION) {
            outRect.setEmpty()
            return
        }
        when (val model = adapter.getModelAtPosition(position)) {
            is TopicStreamerItemModel -> {
                // Two columns: even realPos gets 20dp outside and 10dp inside, and odd mirrors
                // that, so both cells reserve 30dp and the gap between them is 10 + 10 = 20dp.
                when (model.realPos % 2 == 0) {
                    true -> {
                        outRect.set(DimenUtils.dp(20), DimenUtils.dp(16), DimenUtils.dp(10), 0)
                    }
                    else -> {
                        outRect.set(DimenUtils.dp(10), DimenUtils.dp(16), DimenUtils.dp(20), 0)
                    }
                }
            }
            is BookListLiteItemModel -> {
                // The same split with an 8dp inner side: each cell reserves 28dp and the gap
                // between the two is 16dp.
                when (model.realPos % 2 == 0) {
                    true -> {
                        outRect.set(DimenUtils.dp(20), DimenUtils.dp(16), DimenUtils.dp(8), 0)
                    }
                    else -> {
                        outRect.set(DimenUtils.dp(8), DimenUtils.dp(16), DimenUtils.dp(20), 0)
                    }
                }
            }
            is BookLikeItemModel -> {
                outRect.set(0, DimenUtils.dp(12), 0, 0)
            }
            is BookListItemModel -> {
                outRect.set(0, DimenUtils.dp(12), 0, 0)
            }
            is BookGridItemModel -> {
                // Three columns: 20 + 6.67, 13.33 + 13.33 and 6.67 + 20 each total 26.67dp, and
                // both gaps are 6.67 + 13.33 = 20dp. The fractional values go through dpToPx and
                // are truncated by toInt().
                when (model.realPos % 3) {
                    0 -> {
                        outRect.set(DimenUtils.dp(20), DimenUtils.dp(12), DensityUtils.dpToPx(6.6666665f).toInt(), 0)
                    }
                    1 -> {
                        outRect.set(DensityUtils.dpToPx(13.333333f).toInt(), DimenUtils.dp(12), DensityUtils.dpToPx(13.333333f).toInt(), 0)
                    }
                    else -> {
                        outRect.set(DensityUtils.dpToPx(6.6666665f).toInt(), DimenUtils.dp(12), DimenUtils.dp(20), 0)
                    }
                }
            }
            is BookGridSmallItemModel -> {
                // Four columns: 20 + 2, 14 + 8, 8 + 14 and 2 + 20 each total 22dp, and every gap
                // is 16dp (2 + 14, 8 + 8, 14 + 2).
                when (model.realPos % 4) {
                    0 -> {
                        outRect.set(DimenUtils.dp(20), DimenUtils.dp(12), DensityUtils.dpToPx(2f).toInt(), 0)
                    }
                    1 -> {
                        outRect.set(DensityUtils.dpToPx(14f).toInt(), DimenUtils.dp(12), DimenUtils.dp(8), 0)
                    }
                    2 -> {
                        outRect.set(DimenUtils.dp(8), DimenUtils.dp(12), DensityUtils.dpToPx(14f).toInt(), 0)
                    }
                    3 -> {
                        outRect.set(DensityUtils.dpToPx(2f).toInt(), DimenUtils.dp(12), DimenUtils.dp(20), 0)
                    }
                }
            }
            is HomeBannerItemModel -> {
                // Banners get a 14dp horizontal margin and no top spacing.
                outRect.set(DimenUtils.dp(14), 0, DimenUtils.dp(14), 0)
            }
            else -> {
                // Any other model type gets no offsets.
                outRect.setEmpty()
            }
        }
    }
}
