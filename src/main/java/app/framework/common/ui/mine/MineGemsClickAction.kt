/*
 * Opens the wallet screen for a gems tap and logs view_pay with position "mine" to both trackers,
 * just as the coin action does.
 */
package app.framework.common.ui.mine

import android.content.Intent
import androidx.core.os.bundleOf
import app.framework.common.ui.wallet.WalletActivity
import group.deny.app.analytics.AnalyticsTracker

internal class MineGemsClickAction(private val notNull: MineFragment) : () -> Unit {
    override fun invoke() {
        val requireContext = notNull.requireContext()
        requireContext.startActivity(Intent(requireContext, WalletActivity::class.java))
        // The position stays "mine", so these events cannot tell gems taps from coin taps.
        AnalyticsTracker.mFbLogger.logEvent(
            "view_pay", bundleOf(
                "position" to "mine"
            )
        )
        AnalyticsTracker.mAnalytics.logViewPay("mine")
    }
}
