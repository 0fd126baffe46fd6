/*
 * Opens the settings screen for a settings tap, then logs settings_click to both analytics
 * trackers.
 */
package app.framework.common.ui.mine

import android.content.Intent
import app.framework.common.ui.settings.SettingsActivity
import group.deny.app.analytics.AnalyticsTracker

internal class MineFragmentEnsureListenerMSettingClosure(
    private val notNull: MineFragment,
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        val requireContext = notNull.requireContext()
        requireContext.startActivity(Intent(requireContext, SettingsActivity::class.java))
        // Passing null sends the event without any extra parameters.
        AnalyticsTracker.mFbLogger.logEvent("settings_click", null)
        AnalyticsTracker.mAnalytics.logSettingsClick()
    }
}
