package app.framework.common.ui.reader

import android.widget.AbsListView

/**
 * Keeps the catalog's visible range (1-based first and last rows, and the row count) on the
 * fragment, where needScrollCatalog reads it.
 */
class ReaderScrollListener(private val fragment: ReaderFragment) : AbsListView.OnScrollListener {
    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
    }

    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        fragment.firstVisibleItem = firstVisibleItem + 1
        fragment.lastVisibleItem = firstVisibleItem + visibleItemCount
        fragment.totalItemCount = totalItemCount
    }
}
