/*
 * Connects the shared load-more scroll logic to this screen: whenever the base listener asks for
 * more data, it calls the fragment's loadMoreRecommends.
 */
package app.framework.common.ui.exclusive

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

class ExclusiveLoadMoreListener(
    val fragment: ExclusiveFragment,
    manager: RecyclerView.LayoutManager,
) : LoadMoreRecyclerViewScrollListener(manager) {

    override fun fetchMoreData() {
        fragment.loadMoreRecommends()
    }
}
