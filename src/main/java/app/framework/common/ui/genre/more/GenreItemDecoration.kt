package app.framework.common.ui.genre.more

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import group.deny.goodbook.common.config.DimenUtils

class GenreItemDecoration(val fragment: GenreMoreFragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // parent.getChildAdapterPosition(view) is compared with 0 to pick out the first item.
        if (parent.getChildAdapterPosition(view) == 0) {
            // The first item only needs a top gap when no filter chips are shown above it.
            if (fragment.mBinding.filterGroup.visibility != View.VISIBLE) {
                // With chips visible the first item sits directly under them and gets no top gap.
                outRect.top = DimenUtils.dpToPx(14)
            }
        }

        // Every item gets a 14dp bottom gap and 20dp side gaps, converted to pixels for the
        // current density.
        outRect.bottom = DimenUtils.dpToPx(14)
        outRect.left = DimenUtils.dpToPx(20)
        outRect.right = DimenUtils.dpToPx(20)
    }
}
