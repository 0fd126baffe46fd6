/*
 * Gives each Epoxy model in the exclusive channel list its spacing by model class, and for
 * multi-column models by realPos modulo the column count. Horizontal offsets are chosen so that
 * every cell in a row reserves the same total width, which keeps the columns equal while the outer
 * edges get 20dp. Views without a valid adapter position get an empty rect.
 */
package app.framework.common.ui.exclusive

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

class ExclusiveItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // getChildAdapterPosition returns NO_POSITION (-1) for views being removed or not yet
        // bound, and the >= 0 check keeps that value out of getModelAtPosition.
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (adapter is EpoxyControllerAdapter && position >= 0) {
            val type = adapter.getModelAtPosition(position)
            when (type) {
                is TopicStreamerItemModel -> {
                    // Two columns: 20+10 and 10+20 dp both total 30dp, so the cells get equal
                    // width, with a 20dp gap between them and 20dp at each screen edge.
                    if (type.realPos % 2 == 0) {
                        outRect.set(
                            DimenUtils.dpToPx(20),
                            DimenUtils.dpToPx(16),
                            DimenUtils.dpToPx(10),
                            0,
                        )
                    } else {
                        outRect.set(
                            DimenUtils.dpToPx(10),
                            DimenUtils.dpToPx(16),
                            DimenUtils.dpToPx(20),
                            0,
                        )
                    }
                }
                is BookListLiteItemModel -> {
                    // Uses the same two-column scheme, with 28dp per cell and a 16dp middle gap.
                    if (type.realPos % 2 == 0) {
                        outRect.set(
                            DimenUtils.dpToPx(20),
                            DimenUtils.dpToPx(16),
                            DimenUtils.dpToPx(8),
                            0,
                        )
                    } else {
                        outRect.set(
                            DimenUtils.dpToPx(8),
                            DimenUtils.dpToPx(16),
                            DimenUtils.dpToPx(20),
                            0,
                        )
                    }
                }
                is BookLikeItemModel -> {
                    // Single-column rows get only top spacing.
                    outRect.set(0, DimenUtils.dpToPx(12), 0, 0)
                }
                is BookListItemModel -> {
                    outRect.set(
                        0,
                        DimenUtils.dpToPx(12),
                        0,
                        0,
                    )
                }
                is BookGridItemModel -> {
                    // Three columns: 20+6.67, 13.33+13.33 and 6.67+20 each total 26.67dp, so the
                    // cells are equal. Each inner gap is 6.67+13.33 = 20dp, which matches the
                    // outer margins.
                    when (type.realPos % 3) {
                        0 -> {
                            // Fractional dp values use the float overload, and toInt() drops the
                            // fraction of each converted value, so column totals can end up a
                            // pixel apart.
                            outRect.set(
                                DimenUtils.dpToPx(20),
                                DimenUtils.dpToPx(12),
                                DensityUtils.dpToPx(6.666666666666667f).toInt(),
                                0,
                            )
                        }
                        1 -> {
                            outRect.set(
                                DensityUtils.dpToPx(13.333333333333333f).toInt(),
                                DimenUtils.dpToPx(12),
                                DensityUtils.dpToPx(13.333333333333333f).toInt(),
                                0,
                            )
                        }
                        else -> {
                            outRect.set(
                                DensityUtils.dpToPx(6.666666666666667f).toInt(),
                                DimenUtils.dpToPx(12),
                                DimenUtils.dpToPx(20),
                                0,
                            )
                        }
                    }
                }
                is BookGridSmallItemModel -> {
                    // Four columns: 20+2, 14+8, 8+14 and 2+20 each total 22dp, and every inner gap
                    // is 16dp (2+14, 8+8, 14+2).
                    when (type.realPos % 4) {
                        0 -> {
                            outRect.set(
                                DimenUtils.dpToPx(20),
                                DimenUtils.dpToPx(12),
                                DensityUtils.dpToPx(2f).toInt(),
                                0,
                            )
                        }
                        1 -> {
                            outRect.set(
                                DensityUtils.dpToPx(14f).toInt(),
                                DimenUtils.dpToPx(12),
                                DimenUtils.dpToPx(8),
                                0,
                            )
                        }
                        2 -> {
                            outRect.set(
                                DimenUtils.dpToPx(8),
                                DimenUtils.dpToPx(12),
                                DensityUtils.dpToPx(14f).toInt(),
                                0,
                            )
                        }
                        3 -> {
                            outRect.set(
                                DensityUtils.dpToPx(2f).toInt(),
                                DimenUtils.dpToPx(12),
                                DimenUtils.dpToPx(20),
                                0,
                            )
                        }
                    }
                }
                is HomeBannerItemModel -> {
                    // Banners get 14dp side insets and no vertical spacing.
                    outRect.set(
                        DimenUtils.dpToPx(14),
                        0,
                        DimenUtils.dpToPx(14),
                        0,
                    )
                }
                else -> {
                    // Any other model, or an adapter that is not an EpoxyControllerAdapter, gets no
                    // spacing, so a reused rect keeps no stale offsets.
                    outRect.setEmpty()
                }
            }
        } else {
            outRect.setEmpty()
        }
    }
}
