/*
 * Handles a pull-to-refresh by showing the spinner, re-enabling paging, resetting and
 * re-requesting the home data through the fragment's controller and view model, then reloading
 * recommendations.
 */
package app.framework.common.ui.home

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.HomePageBinding

class HomeRefreshListener(val fragment: HomeFragment) :
  SwipeRefreshLayout.OnRefreshListener {

  override fun onRefresh() {
    val binding = (fragment.mBinding as HomePageBinding)
    binding.homePageRefresh.isRefreshing = true

    val loadMoreListener = fragment.loadMoreListener
    // Re-allows paging so that the reloaded list can fetch further pages again.
    loadMoreListener.hasMoreData = true

    fragment.homeController.refreshData()

    val homeViewModel = fragment.homeViewModel.value as HomeViewModel
    homeViewModel.onCleared()
    homeViewModel.requestHomeData(true)

    fragment.loadMoreRecommends()
  }
}
