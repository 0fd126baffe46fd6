package app.framework.common.ui.download.manage

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import group.deny.goodbook.common.config.DimenUtils

/** Rows of the download list stand 16dp apart, with 16dp above the first one. */
class DownloadListDecoration(private val fragment: ChapterDownloadManageFragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.top = DimenUtils.dpToPx(16)
    }
}
