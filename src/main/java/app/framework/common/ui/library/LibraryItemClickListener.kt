/*
 * This handles taps on shelf items. Entries with bookId 0 are ignored, and a tap while the edit
 * bar is visible toggles the item's selection. Otherwise the tap opens the reader, except for
 * sectionId 3 or 6, which shows a warning toast. The listener reads the fragment's adapter and
 * binding directly, so the fragment must be attached and its binding must be a ShelfEditBinding,
 * or the cast fails.
 */
package app.framework.common.ui.library

import android.view.View
import app.framework.common.ui.reader.ReaderActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil
import app.model.ExtendBookShelf
import app.ui.binding.ShelfEditBinding

/**
 * 书架Item点击监听器
 */
class LibraryItemClickListener(
    val fragment: LibraryFragment
) : OnItemClickListener() {

    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = (fragment.mAdapter.data[position] as ExtendBookShelf).bookShelf

        val bookId = (fragment.mAdapter.data[position] as ExtendBookShelf).bookShelf.bookId
        if (bookId == 0) {
            // bookId 为 0 时不处理
            return
        }
        val binding = fragment.mBinding as ShelfEditBinding
        // While the edit bar (selectGroup) is visible, a click toggles the id in selectedIds and publishes the new
        // count instead of opening anything.
        if (binding.selectGroup.visibility == View.VISIBLE) {
            //  编辑模式下选择/取消选择
            val adapter = fragment.mAdapter
            val bookBean = adapter.getItem(position).bookShelf
            val bookId = bookBean.bookId
            if (adapter.selectedIds.contains(bookId)) {
                adapter.selectedIds.remove(bookId)
            } else {
                adapter.selectedIds.add(bookId)
            }
            // For example, with selectedIds {5, 9}, tapping the item whose bookId is 9 leaves {5}
            // and emits 1.
            adapter.selectionState.countSubject.onNext(adapter.selectedIds.size)
            //  只刷新被点击的 item
            adapter.notifyItemChanged(position, 0)
            return
        }

        val type = item.sectionId

        when (type) {
            // sectionId 3 or 6 shows the library_warn_comic toast and does not open the reader.
            3, 6 -> {
                ToastUtil.show(
                    fragment.requireContext(),
                    fragment.getString(R.string.library_warn_comic)
                )
            }

            else -> {
                // Every other sectionId opens the reader for this bookId, with the source tag
                // "library".
                ReaderActivity.Navigator.start(
                    fragment.requireContext(),
                    bookId,
                    source = "library"
                )
            }
        }
    }
}
