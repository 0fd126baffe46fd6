/*
 * Wraps the banner-visible callback so that each banner show first logs an event to the analytics
 * logger, then forwards all six arguments unchanged.
 */
package app.framework.common.ui.reader_group.extra

import androidx.core.os.bundleOf
import group.deny.app.analytics.AnalyticsTracker

internal class ReaderAdvertisingManagementReaderPaymentViewClosure5x2(
    private val bannerVisible: (String, String, String, Boolean, String, String) -> Unit,
) : (String, String, String, Boolean, String, String) -> Unit {
    override fun invoke(
        bannerType: String,
        bannerId: String,
        bannerPosition: String,
        isPageBreak: Boolean,
        eventId: String,
        groupId: String,
    ) {
        // The position is fixed at 29, and event_id carries the banner id, not the eventId
        // argument.
        AnalyticsTracker.mFbLogger.logEvent(
            "event_banner_show",
            bundleOf(
                "position" to "29", ("event_id" to bannerId)
            ),
        )
        bannerVisible(
            bannerType, bannerId, bannerPosition, isPageBreak, eventId, groupId
        )
    }
}
