/*
 * Opens the feedback screen for a help-center tap, then logs help_center_click to both analytics
 * trackers once the start call returns.
 */
package app.framework.common.ui.mine

import android.content.Intent
import app.framework.common.ui.help.FeedBackActivity
import group.deny.app.analytics.AnalyticsTracker

internal class MineFragmentEnsureListenerMHelpCenterClosure(
    private val notNull: MineFragment,
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        val requireContext = notNull.requireContext()
        requireContext.startActivity(Intent(requireContext, FeedBackActivity::class.java))
        // The null bundle sends the event by name only, with no parameters.
        AnalyticsTracker.mFbLogger.logEvent(
            "help_center_click", null
        )
        AnalyticsTracker.mAnalytics.logHelpCenterClick()
    }
}
