package app.framework.common.ui.download.manage

import androidx.recyclerview.widget.RecyclerView
import group.deny.goodbook.common.config.DimenUtils

/** The toolbar lifts (4dp shadow) while the download list is scrolled away from its top. */
class DownloadListScrollListener(private val fragment: ChapterDownloadManageFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.listBinding.toolbar.elevation =
            if (recyclerView.canScrollVertically(-1)) DimenUtils.dpToPx(4f) else 0f
    }
}
