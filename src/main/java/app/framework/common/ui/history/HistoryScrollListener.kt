/*
 * Handles item taps on the history list. While the select bar is visible, a tap toggles that
 * book's id and position in the adapter's selection, publishes the new count and redraws the row.
 * Otherwise, a tap opens the reader for the book with source "history", unless the entry's section
 * rules that out.
 */
package app.framework.common.ui.history

import android.view.View
import app.framework.common.ui.reader.ReaderActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil

class HistoryScrollListener(private val fragment: HistoryFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // while the edit bar is shown, a click toggles the selection
        if (fragment.binding.selectGroup.visibility == View.VISIBLE) {
            val selectAdapter = fragment.adapter
            // The adapter's getItem subtracts headerLayoutCount from the position before indexing.
            val bookId = selectAdapter.getItem(position).bookId

            if (selectAdapter.selectedIds.contains(bookId)) {
                selectAdapter.selectedIds.remove(bookId)
                selectAdapter.selectedPositions.remove(element = position)
            } else {
                selectAdapter.selectedIds.add(bookId)
                selectAdapter.selectedPositions.add(position)
            }

            // Listeners get the selection size after each toggle; with two books selected,
            // deselecting one emits 1.
            selectAdapter.selection.subject.onNext(
                selectAdapter.selectedIds.size
            )
            // The row is rebound so that its checkbox reflects selectedIds.
            selectAdapter.notifyItemChanged(position)
        } else {
            // This branch reads data by the raw position, without taking headers into account.
            val item = fragment.adapter.data[position]
            val readBookId = item.bookId
            val section = item.section
            // For sections 3 and 6 the library_warn_comic message is shown instead of opening the
            // reader.
            if (section == 3 || section == 6) {
                ToastUtil.show(
                    fragment.requireContext(),
                    fragment.getString(R.string.library_warn_comic)
                )
            } else {
                ReaderActivity.Navigator.start(
                    fragment.requireContext(),
                    readBookId,
                    source = "history"
                )
            }
        }
    }
}
