package app.framework.common.ui.library

import androidx.recyclerview.widget.RecyclerView
import group.deny.goodbook.common.config.DimenUtils

/** The shelf's toolbar lifts (4dp shadow) while the shelf is scrolled away from its top. */
class ShelfScrollListener(private val fragment: LibraryFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.mBinding.toolbar.elevation =
            if (recyclerView.canScrollVertically(-1)) DimenUtils.dpToPx(4f) else 0f
    }
}
