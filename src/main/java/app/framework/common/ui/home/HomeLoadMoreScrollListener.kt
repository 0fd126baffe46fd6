/*
 * Scroll listener that asks the home fragment to load more recommendations whenever the base
 * load-more listener calls fetchMoreData.
 */
package app.framework.common.ui.home

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

class HomeLoadMoreScrollListener(
    private val fragment: HomeFragment,
    layoutManager: RecyclerView.LayoutManager
) : LoadMoreRecyclerViewScrollListener(layoutManager) {
    override fun fetchMoreData() {
        fragment.loadMoreRecommends()
    }
}
