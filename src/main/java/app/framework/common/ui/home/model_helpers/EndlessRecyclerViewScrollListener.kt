package app.framework.common.ui.home.model_helpers

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Pages are requested by scroll position only: a page is asked for when the last visible item
 * comes within visibleThreshold of the end and no load is pending.
 */
abstract class EndlessRecyclerViewScrollListener(layoutManager: RecyclerView.LayoutManager) : RecyclerView.OnScrollListener() {
    // The minimum amount of items to have below your current scroll position before loading more.
    private var visibleThreshold = 5
    // The current offset index of data you have loaded
    private var currentPage = 0
    // The total number of items in the dataset after the last load
    private var previousTotalItemCount = 0
    // True if we are still waiting for the last set of data to load.
    var loading = true
    // The starting page index
    private var startingPageIndex = 0

    private val layoutManager: RecyclerView.LayoutManager

    init {
        this.layoutManager = layoutManager
        // Staggered grids show several items per row, so the threshold is counted in rows: with 3
        // spans, 5 becomes 15 items.
        if (layoutManager is StaggeredGridLayoutManager) {
            visibleThreshold *= layoutManager.spanCount
        } else if (layoutManager is GridLayoutManager) {
            visibleThreshold *= 1
        }
    }

    // This happens many times a second during a scroll, so be wary of the code you place here.
    private fun scrollState() {
        val lastVisibleItemPosition = getLastVisibleItem()
        val totalItemCount = layoutManager.itemCount

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            // Set before onLoadMore so that later scroll callbacks do not request the same page
            // again while it loads.
            loading = true
            onLoadMore(++currentPage)
        }
    }

    // Get maximum element within the list
    private fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
        // An empty array gives 0, which reads as being at the top of the list.
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }
        return maxSize
    }

    private fun getLastVisibleItem(): Int {
        var lastVisibleItemPosition = 0

        // GridLayoutManager extends LinearLayoutManager, so the grid check has to come before the
        // linear check.
        if (layoutManager is StaggeredGridLayoutManager) {
            val staggeredGridLayoutManager = layoutManager as StaggeredGridLayoutManager
            val lastVisibleItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null)
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions)
        } else if (layoutManager is GridLayoutManager) {
            lastVisibleItemPosition = (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
        } else if (layoutManager is LinearLayoutManager) {
            lastVisibleItemPosition = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        }
        return lastVisibleItemPosition
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // When scrolling stops, a pending load is cleared even if the item count did not change,
        // so a load that added nothing cannot block paging for good.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (loading) {
                loading = false
                previousTotalItemCount = layoutManager.itemCount
            }
            scrollState()
        }
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        // A change in item count means the last load has arrived and more pages may be requested.
        if (loading && totalItemCount != previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        scrollState()
    }

    // Returns to the starting page and waits for the next load.
    fun resetState() {
        currentPage = startingPageIndex
        previousTotalItemCount = 0
        // Left true until the next scroll callback sees the new data arrive.
        loading = true
    }

    // Loads the data of the given page.
    abstract fun onLoadMore(page: Int)
}
