/*
 * Handles swipe-to-refresh for one of three fragments, chosen by type, and reloads each from its
 * first page. For the discount fragment it re-enables load-more and resets the adapter's load-more
 * state before requesting. The other two call e on their view model's disposables and then request
 * page 0.
 */
package app.framework.common.ui.home.discount

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment

// type tells which fragment target is: 0 discount, 1 chapter subscriptions, else subscribe records
class FragmentRefreshListener(val target: BaseBindingFragment, val type: Int) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        when (type) {
            0 -> {
                // If type does not match target's class, this cast throws ClassCastException.
                val fragment = target as DiscountFragment
                fragment.loadMoreListener.setHasMoreData(true)
                fragment.getAdapter().resetLoadMoreState()
                val viewModel = fragment.viewModel
                // requestDiscountList pages from nextPage, so without this reset a refresh would
                // fetch the page after the last one loaded.
                viewModel.nextPage = 0
                viewModel.requestDiscountList()
            }
            1 -> {
                val viewModel = (target as ChapterSubscribeFragment).viewModel
                viewModel.disposables.e()
                viewModel.requestChapterSubscriptions(0)
            }
            else -> {
                val viewModel = (target as SubscribeRecordFragment).viewModel
                viewModel.disposables.e()
                viewModel.requestSubscribeRecords(0)
            }
        }

    }
}
