package app.framework.common.ui.reader

import android.view.View
import app.model.Bookmark
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * A long press on a bookmark in the drawer removes it; the list follows the bookmark store.
 * kind is kept as the caller gives it.
 */
class BookmarkLongClickListener(private val fragment: ReaderFragment, private val kind: Int) :
    BaseQuickAdapter.OnItemLongClickListener {
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        if (adapter.getItem(position) !is Bookmark) return false
        // The bookmark goes, and its mark on the neighbouring chapters' pages with it.
        ReaderFragmentInitStateHelperClosure5x1x1x1(fragment, position)()
        return true
    }
}
