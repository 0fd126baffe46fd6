/*
 * Handles pull-to-refresh on the payment log by clearing the view model's disposables and
 * requesting page 0 again.
 */
package app.framework.common.ui.payment.log

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class PaymentLogRefreshListener(val fragment: PaymentLogFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val viewModel = fragment.mViewModel
        viewModel.disposables.clear()
        viewModel.requestPaymentList(0)
    }
}
