/*
 * Gates paging from EndlessRecyclerViewScrollListener: onLoadMore ignores the page number and
 * calls fetchMoreData only while more data remains and no load is running.
 */
package app.framework.common.ui.home.model_helpers

import androidx.recyclerview.widget.RecyclerView

abstract class LoadMoreRecyclerViewScrollListener(layoutManager: RecyclerView.LayoutManager) :
    EndlessRecyclerViewScrollListener(layoutManager), OnLoadMoreListener {
    private var loadingMore = false

    /**
     * Setting true clears the load flag and resets paging; setting false only stops further
     * fetches.
     */
    var hasMoreData = true
        set(value) {
            field = value
            if (hasMoreData) {
                loadingMore = false
                resetState()
            }
        }

    fun setIsLoadMore(loadMore: Boolean) {
        loadingMore = loadMore
        loading = loadMore
    }

    override fun hasMoreToLoad(): Boolean {
        return hasMoreData
    }

    override fun onLoadMore(page: Int) {
        if (hasMoreData && !loadingMore) {
            fetchMoreData()
        }
    }
}
