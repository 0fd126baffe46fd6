/*
 * Routes the base scroll listener's fetchMoreData callback to the fragment's loadMoreRecommends,
 * and passes the given layout manager on to the base class.
 */
package app.framework.common.ui.home.channel

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

class LoadMoreListener(
    private val fragment: ChannelRecommendFragment,
    manager: RecyclerView.LayoutManager
) : LoadMoreRecyclerViewScrollListener(manager) {
    override fun fetchMoreData() {
        fragment.loadMoreRecommends()
    }
}
