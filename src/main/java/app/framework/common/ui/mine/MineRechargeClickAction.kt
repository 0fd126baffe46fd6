/*
 * Builds a PayActivity intent with source "mine", launches it through the fragment's result
 * launcher, calls requestAction on retainViewModel, and logs view_pay to both trackers.
 */
package app.framework.common.ui.mine

import androidx.core.os.bundleOf
import app.framework.common.ui.payment.PayActivity
import group.deny.app.analytics.AnalyticsTracker

/**
 * Starts payment through activityResultLauncher so the fragment gets a result back, unlike the wallet taps.
 */
internal class MineRechargeClickAction(private val notNull: MineFragment) : () -> Unit {
    override fun invoke() {
        val requireContext = notNull.requireContext()
        val createIntent = PayActivity.createIntent(
            requireContext, false, null, "mine"
        )
        // The fragment must have registered activityResultLauncher before this tap, because the
        // ActivityResult API rejects a launcher that was never registered.
        notNull.activityResultLauncher.launch(createIntent)
        // This call runs right after launch, while PayActivity is starting, not when its result
        // comes back.
        notNull.retainViewModel.requestAction()
        AnalyticsTracker.mFbLogger.logEvent(
            "view_pay", bundleOf(
                "position" to "mine"
            )
        )
        AnalyticsTracker.mAnalytics.logViewPay("mine")
    }
}
