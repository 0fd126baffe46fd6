/*
 * Opens the reader for the tapped book in the same-author list. getItemId returns a Long, and
 * toInt keeps only its low 32 bits before the id goes to ReaderActivity.Navigator.
 */
package app.framework.common.ui.reader_group.sameauthor

import android.view.View

import app.framework.common.ui.reader.ReaderActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class SameAuthorClickListener(val fragment: SameAuthorFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val bookId = fragment.mAdapter.getItemId(position).toInt()
        ReaderActivity.Navigator.start(fragment.requireContext(), bookId)
    }
}
