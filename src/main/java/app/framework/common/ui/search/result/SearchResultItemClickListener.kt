/*
 * Opens the reader for a tapped search result, passing the book id of the item at that position in
 * the fragment's mEmptyAdapter and tagging the navigation as coming from search.
 */
package app.framework.common.ui.search.result

import android.view.View
import app.framework.common.ui.reader.ReaderActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class SearchResultItemClickListener(private val fragment: SearchResultFragment) :
    OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val context = fragment.requireContext()
        ReaderActivity.Navigator.navigate(
            context,
            fragment.mEmptyAdapter.data[position].bookId,
            from = "search"
        )
    }
}
