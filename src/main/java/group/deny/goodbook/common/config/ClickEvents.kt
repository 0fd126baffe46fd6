package group.deny.goodbook.common.config

import androidx.core.os.bundleOf
import group.deny.app.analytics.AnalyticsTracker

/** The click events the channel page logs: an opened link and a clicked section, with the page. */
object ClickEvents {

    fun trackLinkClick(url: String, position: String) {
        AnalyticsTracker.mFbLogger.logEvent("link_click", bundleOf("url" to url, "position" to position))
    }

    fun trackSectionClick(label: String, position: String) {
        AnalyticsTracker.mFbLogger.logEvent("section_click", bundleOf("section" to label, "position" to position))
    }
}
