/*
 * Moves the adapter's single selected row to a clicked ChapterDownloadItem, redraws the old and
 * new rows, then has the fragment bind that item's unlock info. Clicks on other item types, or
 * with a null adapter, do nothing.
 */
package app.framework.common.ui.download

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.model.ChapterDownloadItem

class ChapterDownloadItemClickListener(val fragment: ChapterDownloadFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = adapter?.data?.get(position)
        if (item is ChapterDownloadItem) {
            val currentAdapter = fragment.adapter.value
            val oldIndex = currentAdapter.selectedPosition
            // Clicking the row that is already selected skips the redraw but still rebinds the
            // unlock info.
            if (position != oldIndex) {
                currentAdapter.selectedPosition = position
                currentAdapter.notifyItemChanged(oldIndex)
                currentAdapter.notifyItemChanged(currentAdapter.selectedPosition)
            }
            fragment.bindUnlockInfo(item)
        }
    }
}
