/*
 * Opens the wallet screen from the fragment's context, then logs a view_pay event tagged with
 * position "mine" to both analytics trackers.
 */
package app.framework.common.ui.mine

import android.content.Intent
import androidx.core.os.bundleOf
import app.framework.common.ui.wallet.WalletActivity
import group.deny.app.analytics.AnalyticsTracker

internal class MineCoinClickAction(private val notNull: MineFragment) : () -> Unit {
    override fun invoke() {
        val requireContext = notNull.requireContext()
        requireContext.startActivity(Intent(requireContext, WalletActivity::class.java))
        // The same event name and position are used by the gems and recharge taps, so these three
        // report alike.
        AnalyticsTracker.mFbLogger.logEvent(
            "view_pay", bundleOf(
                "position" to "mine"
            )
        )
        AnalyticsTracker.mAnalytics.logViewPay("mine")
    }
}
