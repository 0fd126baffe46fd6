/*
 * Tracks the catalog list's visible range in the fragment. It recomputes the scroll state when the
 * list goes idle. While the list scrolls, it recomputes it only when a locate request is pending
 * or either end of the list is visible.
 */
package app.framework.common.ui.reader_group

import android.widget.AbsListView

class ReaderScrollListener(val fragment: WelvaNoFragment) : AbsListView.OnScrollListener {
    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (totalItemCount>0) {
            // Stored 1-based: with item 0 first and 10 items visible out of 50, first is 1 and
            // last is 10.
            fragment.catalogFirstVisible = firstVisibleItem + 1
            fragment.catalogLastVisible = firstVisibleItem + visibleItemCount
            fragment.catalogTotalCount = totalItemCount
            if (fragment.isCatalogLocating || fragment.catalogFirstVisible == 1 || fragment.catalogLastVisible == fragment.catalogTotalCount) {
                fragment.isCatalogLocating = false
                WelvaNoFragment.updateCatalogScrollState(fragment, WelvaNoFragment.getCatalogScrollState(fragment))
            }
        }
    }

    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {

        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            WelvaNoFragment.updateCatalogScrollState(fragment, WelvaNoFragment.getCatalogScrollState(fragment))
        }
    }
}
