/*
 * Dispatches a swipe-to-refresh on the integer type by casting the held fragment to the class that
 * type implies. A mismatched pair therefore throws ClassCastException when the refresh happens.
 * Type 0 reloads the channel page, 1 the premium list and 2 the ranking tabs or list. Any other
 * value refreshes the rewards screen.
 */
package app.framework.common.ui.home.channel

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.framework.common.ui.payment.premium.PremiumListFragment
import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.ui.rewards.RewardsFragment

// Shared swipe-to-refresh listener; type selects which fragment is refreshed.
class ChannelRecommendRefreshListener(val fragment: Fragment, val type: Int) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (type) {
            0 -> {
                // Load-more is re-enabled and the controller refreshed before the first page and
                // the next page are requested again.
                with(fragment as ChannelRecommendFragment) {
                    mBinding.refreshLayout.isRefreshing = true
                    loadmoreListener.hasMoreData = true
                    controller.refreshData()
                    (viewModel.value as ChannelRecommendViewModel).requestChannelRecommend()
                    loadMoreRecommends()
                }
            }
            1 -> {
                with(fragment as PremiumListFragment) {
                    viewModel.disposables.e()
                    viewModel.requestPremiumList(0)
                }
            }
            2 -> {
                with(fragment as RankingFragment) {
                    mBinding.refresh.isRefreshing = true
                    // When no tabs are loaded yet, the tabs are fetched for the current section.
                    // Otherwise the ranking list reloads from 1.
                    if (rankingTabAdapter.data.isNullOrEmpty()) {
                        viewModel.requestRankingTabs(section.value)
                    } else {
                        requestRankingList(1)
                    }
                }
            }
            else -> {
                // Every type other than 0, 1 and 2 lands here.
                with(fragment as RewardsFragment) {
                    viewModel.refresh()
                }
            }
        }
    }
}
