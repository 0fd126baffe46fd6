/*
 * Swipe-to-refresh handler in which type chooses the fragment. With 0 it casts to
 * GenreMoreFragment, re-enables load-more paging and reloads the first genre page. Any other value
 * casts to SubRecommendFragment and re-requests its sub-recommendations. A type that does not
 * match the fragment throws ClassCastException.
 */
package app.framework.common.ui.genre.more

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.home.recommend.SubRecommendFragment
import app.framework.common.ui.home.recommend.SubRecommendViewModel

class RefreshListener(val fragment: BaseBindingFragment<*>, val type: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (type) {
            0 -> {
                with(fragment as GenreMoreFragment) {
                    // Paging is re-enabled because the reload starts again from offset 0.
                    loadMoreListener.hasMoreData = true
                    viewModel.requestGenreList()
                }
            }
            else -> {
                with(fragment as SubRecommendFragment) {
                    viewModel.requestSubRecommend()
                }
            }
        }
    }
}
