/*
 * Handles taps on rows of the chapter download list. While the fragment's edit bar is visible, a
 * tap toggles the row's book id and position in the select adapter's selection. Otherwise a row
 * whose status is 0 opens the reader for its book, and other statuses ignore the tap.
 */
package app.framework.common.ui.download.manage

import android.view.View

import app.framework.common.ui.reader.ReaderActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class ChapterItemClickListener constructor(val fragment: ChapterDownloadManageFragment) :
    OnItemClickListener() {
    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (ChapterDownloadManageFragment.bindingOf(fragment).editBar.visibility == View.VISIBLE) {
            val adapter = fragment.getSelectAdapter()
            val item = adapter.getItem(position).bookId
            if (adapter.selectedIds.contains(item)) {
                adapter.selectedIds.remove(Integer.valueOf(item))
                adapter.selectedPositions.remove(Integer.valueOf(position))
            } else {
                adapter.selectedIds.add(Integer.valueOf(item))
                adapter.selectedPositions.add(position)
            }
            // Publishing the id count after every toggle keeps selectionCount subscribers current,
            // and notifyItemChanged redraws only the tapped row.
            adapter.selectionCount.subject.onNext(adapter.selectedIds.size)
            adapter.notifyItemChanged(position)
        } else {
            if (fragment.getSelectAdapter().data[position].status == 0) {
                val download_item = fragment.getSelectAdapter().data[position]
                ReaderActivity.open(
                     fragment.requireContext() ,download_item.bookId
                )
            }
        }
    }
}
