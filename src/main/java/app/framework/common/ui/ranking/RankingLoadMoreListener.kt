package app.framework.common.ui.ranking

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

class RankingLoadMoreListener(private val that: RankingFragment, layoutManager: RecyclerView.LayoutManager) :
    LoadMoreRecyclerViewScrollListener(layoutManager) {
    override fun fetchMoreData() {
        with(that) {
            // Loads more only when mController.adapter.itemCount is non-zero. It asks for page + 1
            // and does not change page here.
            if (mController.adapter.itemCount != 0) {
                requestRankingList(mViewModel.page + 1)
            }
        }
    }
}
