/*
 * Spaces the recommended-book cells in columns that repeat every four by realPos. The outer
 * columns get 20dp on their outer side, the inner gaps are smaller, and every cell gets 12dp
 * below; other models get no offsets.
 */
package app.framework.common.ui.bookdetail

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.framework.common.ui.bookdetail.epoxy_models.DetailRecommendBookItemModel

import com.airbnb.epoxy.EpoxyControllerAdapter

import group.deny.goodbook.common.config.DimenUtils

class BookDetailItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Views being removed report -1 (NO_POSITION), which the check below skips.
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (position >= 0 && adapter is EpoxyControllerAdapter) {
            when (val item = adapter.getModelAtPosition(position)) {
                is DetailRecommendBookItemModel -> {
                    // Each column gets 22dp of horizontal offset in total (20+2, 14+8, 8+14,
                    // 2+20), so cells stay the same width.
                    when (item.realPos % 4) {
                        0 -> {
                            // The indexed set is set(left, top, right, bottom): 20dp left, 0 top,
                            // 2dp right, 12dp bottom.
                            outRect[DimenUtils.dp(20), 0, DimenUtils.dp(2)] = DimenUtils.dp(12)
                        }
                        1 -> {
                            outRect[DimenUtils.dp(14), 0, DimenUtils.dp(8)] = DimenUtils.dp(12)
                        }
                        2 -> {
                            outRect[DimenUtils.dp(8), 0, DimenUtils.dp(14)] = DimenUtils.dp(12)
                        }
                        3 -> {
                            outRect[DimenUtils.dp(2), 0, DimenUtils.dp(20)] = DimenUtils.dp(12)
                        }
                    }
                }
            }
        }
    }

}
