/*
 * Opens the profile screen for a header tap, then logs mine_profile_click to both analytics
 * trackers.
 */
package app.framework.common.ui.mine

import android.content.Intent
import app.framework.common.ui.profile.ProfileActivity
import group.deny.app.analytics.AnalyticsTracker

internal class MineHeaderClickAction(private val notNull: MineFragment) : () -> Unit {
    override fun invoke() {
        val requireContext = notNull.requireContext()
        requireContext.startActivity(Intent(requireContext, ProfileActivity::class.java))
        // The null bundle sends the event by name only.
        AnalyticsTracker.mFbLogger.logEvent("mine_profile_click", null)
        AnalyticsTracker.mAnalytics.logMineProfileClick()
    }
}
