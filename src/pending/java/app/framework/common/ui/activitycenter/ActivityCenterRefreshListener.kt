/*
 * Routes pull-to-refresh gestures from several fragments through one
 * SwipeRefreshLayout.OnRefreshListener, using kind to choose which fragment's reload runs after
 * target is cast. Any kind other than 0 to 3 is sent to ExternalWebFragment.handleRefresh, so an
 * unmatched target throws ClassCastException.
 */
package app.framework.common.ui.activitycenter

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.exclusive.ExclusiveFragment
import app.framework.common.ui.home.tag.TagBookListFragment
import app.framework.common.ui.reader_group.sameauthor.SameAuthorFragment
import app.framework.common.ui.web.ExternalWebFragment
import group.deny.app.analytics.AnalyticsTracker
import app.ui.binding.HomePageBinding

/**
 * Shared pull-to-refresh listener; [kind] selects which screen's refresh runs for [target].
 */
public class ActivityCenterRefreshListener(public val target: BaseBindingFragment, public val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
  public override fun onRefresh(): Unit {
    when (kind) {
      0 -> {
        val fragment = target as ActivityCenterFragment
        fragment.viewModel.fetchActivities("")
      }
      1 -> {
        val fragment = target as ExclusiveFragment
        (fragment.mBinding as HomePageBinding).refreshLayout.isRefreshing = true
        fragment.loadMoreListener.setHasMoreData(true)
        fragment.exclusiveController.refreshData()
        val model = fragment.viewModel
        // Paging is reset before loadData(true), so the load does not continue from the previous
        // page state.
        model.resetPaging()
        model.loadData(true)
        fragment.reportRefresh()
      }
      2 -> {
        val fragment = target as TagBookListFragment
        fragment.loadMoreListener.setHasMoreData(true)
        val model = fragment.viewModel
        // page is set back to 0 before search(), so the tag list is fetched again from its first
        // page.
        model.page = 0
        model.search()
        AnalyticsTracker.trackTagListRefresh()
      }
      3 -> {
        val fragment = target as SameAuthorFragment
        fragment.viewModel.refresh()
      }
      else -> ExternalWebFragment.handleRefresh((target as ExternalWebFragment))
    }
  }
}
