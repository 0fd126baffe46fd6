/*
 * Records a banner impression. It logs event_banner_show with a fixed position of "23" and the
 * banner id as event_id, then passes all six arguments to the view model's banner show timer.
 */
package app.framework.common.ui.payment

import androidx.core.os.bundleOf
import group.deny.app.analytics.AnalyticsTracker

internal class PaymentFragmentEnsureViewClosure1x2(private val fragment: PaymentFragment) :
    (String, String, String, Boolean, String, String) -> Unit {
    override fun invoke(
        bannerType: String,
        bannerId: String,
        bannerPosition: String,
        acid: Boolean,
        eventId: String,
        groupId: String,
    ) {
        AnalyticsTracker.mFbLogger.logEvent(
            "event_banner_show",
            bundleOf("position" to "23", "event_id" to bannerId)
        )
        fragment.saViewModel.startOrCancelBannerShowTimer(bannerType, bannerId, bannerPosition, acid, eventId, groupId)
    }
}
