/*
 * Opens the notification screen through NotificationActivity.start with the value 2, then logs
 * mine_notification_click to both trackers.
 */
package app.framework.common.ui.mine

import app.framework.common.ui.message.NotificationActivity
import group.deny.app.analytics.AnalyticsTracker

internal class MineMessageClickAction(private val notNull: MineFragment) : () -> Unit {
    override fun invoke() {
        val requireContext = notNull.requireContext()
        // The screen is opened through the activity's own start helper, not through a plain
        // Intent.
        NotificationActivity.start(requireContext, 2)
        AnalyticsTracker.mFbLogger.logEvent(
            "mine_notification_click", null
        )
        AnalyticsTracker.mAnalytics.logMineNotificationClick()
    }
}
