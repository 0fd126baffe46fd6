/*
 * Handles long presses on library list items. Outside editing mode it reads the pressed
 * ExtendBookShelf from the adapter's data, opens a LibraryBookInfoDialog whose action callbacks
 * are closure objects, and logs the long click to two analytics trackers.
 */
package app.framework.common.ui.library

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import group.deny.app.analytics.AnalyticsTracker
import app.model.ExtendBookShelf

class BookLongClickListener(private val fragment: LibraryFragment) :
    OnItemLongClickListener() {

    override fun onSimpleItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // 处于编辑模式时, 不响应任何长按操作
        if (fragment.editing) return

        val data = adapter.data

        // A position at or past the end of the data list, for example 5 in a five-item list, shows
        // nothing and logs nothing.
        if (data.count() > position) {
            // The cast throws if the adapter holds any other item type at this position.
            val bookInfo = data[position] as ExtendBookShelf
            val sectionId = bookInfo.bookShelf.sectionId

            // Books whose section id is 3 get no dialog, but the analytics calls below still run
            // for them.
            if (sectionId != 3 && sectionId != 3) {
                LibraryBookInfoDialog().apply {
                    // Marks the book as not opened from a folder, so the dialog labels its move
                    // button for moving into a collection.
                    arguments = bundleOf("is_folder_book" to false)
                    this.bookInfo = bookInfo
                    onOpenDetail = LibraryFragmentShowBookInfoDiaClosure1x1(this@apply)
                    onOpenCatelog = LibraryFragmentShowBookInfoDiaClosure1x2(this@apply)
                    // Only the delete callback also receives the fragment. Move and remove use
                    // shared objects that take no dialog reference.
                    onDelete = LibraryFragmentShowBookInfoDiaClosure1x3(fragment, this@apply)
                    onMoveInto = LibraryFragmentShowBookInfoDiaClosure1x4
                    onRemove = LibraryFragmentShowBookInfoDiaClosure1x5
                    onReadNow = LibraryFragmentShowBookInfoDiaClosure1x6(this@apply)
                }.show(fragment.childFragmentManager, "LibraryBooInfoDialog")
            }

            AnalyticsTracker.mFbLogger.logEvent(
                "lib_book_long_click",
                bundleOf("dir" to "false")
            )
            AnalyticsTracker.mAnalytics.logLibBookLongClick()
        }
    }
}
