/*
 * On swipe-to-refresh, cancels pending requests held in the view model's disposables and reloads
 * the first page without a loading emission.
 */
package app.framework.common.ui.message

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class NotificationRefreshListener(val fragment:NotificationFragment): SwipeRefreshLayout.OnRefreshListener{
    override fun onRefresh() {
        fragment.viewModel.disposables.clear()
        fragment.viewModel.requestMessageList(false)
    }
}
