/*
 * Sets spacing around each recommendation cell by the Epoxy model type bound at that adapter
 * position. For multi-column items, realPos modulo the column count picks the cell's column. Each
 * column then gives up the same total horizontal inset, so the cells come out equal in width, the
 * outer edges get 20dp and the inner gutters stay even. Single-column book rows get only top
 * spacing, banners get only side spacing, and anything else gets no inset.
 */
package app.framework.common.ui.home.channel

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

class RecommendItemDecoration() : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // The model lookup needs the Epoxy adapter. The position is NO_POSITION when the view is
        // not bound to an adapter item, for example while it is being removed.
        if (adapter is EpoxyControllerAdapter && position != RecyclerView.NO_POSITION) {
            when (val dataModel = adapter.getModelAtPosition(position)) {
                is TopicStreamerItemModel -> {
                    // Two columns: left 20+10 and right 10+20 both total 30dp, and the middle gap
                    // is 10+10 = 20dp.
                    if (dataModel.realPos % 2 == 0) {
                        outRect.set(
                            DimenUtils.dpToPx(20),
                            DimenUtils.dpToPx(16),
                            DimenUtils.dpToPx(10),
                            0
                        )
                    } else {
                        outRect.set(DimenUtils.dpToPx(10), DimenUtils.dpToPx(16), DimenUtils.dpToPx(20), 0)
                    }
                }
                is BookListLiteItemModel -> {
                    // Two columns with an inner gap of 8+8 = 16dp. Each side totals 28dp.
                    if (dataModel.realPos % 2 == 0) {
                        outRect.set(DimenUtils.dpToPx(20), DimenUtils.dpToPx(16), DimenUtils.dpToPx(8), 0)
                    } else {
                        outRect.set(DimenUtils.dpToPx(8), DimenUtils.dpToPx(16), DimenUtils.dpToPx(20), 0)
                    }
                }
                is BookLikeItemModel -> outRect.set(0, DimenUtils.dpToPx(12), 0, 0)
                is BookListItemModel -> outRect.set(0, DimenUtils.dpToPx(12), 0, 0)
                is BookGridItemModel -> {
                    val realPos = dataModel.realPos
                    when {
                        // Three columns, each giving up 26.67dp: 20+6.67, then 13.33+13.33, then
                        // 6.67+20. The gutters are 6.67+13.33 = 20dp, which matches the 20dp outer
                        // edges. The float sizes are truncated by toInt.
                        realPos % 3 == 0 -> {
                            outRect.set(
                                DimenUtils.dpToPx(20),
                                DimenUtils.dpToPx(12),
                                DensityUtils.dpToPx(6.6666665f).toInt(),
                                0
                            )
                        }
                        realPos % 3 == 1 -> {
                            outRect.set(
                                DensityUtils.dpToPx(13.333333f).toInt(),
                                DimenUtils.dpToPx(12),
                                DensityUtils.dpToPx(13.333333f).toInt(),
                                0
                            )
                        }
                        else -> {
                            outRect.set(
                                DensityUtils.dpToPx(6.6666665f).toInt(),
                                DimenUtils.dpToPx(12),
                                DimenUtils.dpToPx(20),
                                0
                            )
                        }
                    }
                }
                is BookGridSmallItemModel -> {
                    // Four columns, each giving up 22dp: 20+2, 14+8, 8+14, 2+20. The gutters are
                    // 2+14, 8+8 and 14+2, all 16dp. A negative realPos would match no branch and
                    // leave outRect as it was passed in.
                    when (dataModel.realPos % 4) {
                        0 -> {
                            outRect.set(
                                DimenUtils.dpToPx(20),
                                DimenUtils.dpToPx(12),
                                DensityUtils.dpToPx(2.0f).toInt(),
                                0
                            )
                        }
                        1 -> {
                            outRect.set(
                                DensityUtils.dpToPx(14.0f).toInt(),
                                DimenUtils.dpToPx(12),
                                DimenUtils.dpToPx(8),
                                0
                            )
                        }
                        2 -> {
                            outRect.set(
                                DimenUtils.dpToPx(8),
                                DimenUtils.dpToPx(12),
                                DensityUtils.dpToPx(14.0f).toInt(),
                                0
                            )
                        }
                        3 -> {
                            outRect.set(
                                DensityUtils.dpToPx(2.0f).toInt(),
                                DimenUtils.dpToPx(12),
                                DimenUtils.dpToPx(20),
                                0
                            )
                        }
                    }
                }
                is HomeBannerItemModel -> {
                    // Banners get 14dp on each side and no top gap.
                    outRect.set(DimenUtils.dpToPx(14), 0, DimenUtils.dpToPx(14), 0)
                }
                else -> {
                    // Any unlisted model type gets no spacing.
                    outRect.setEmpty()
                }
            }
        } else {
            // Views without a position or outside an Epoxy adapter get no spacing.
            outRect.setEmpty()
        }
    }
}
