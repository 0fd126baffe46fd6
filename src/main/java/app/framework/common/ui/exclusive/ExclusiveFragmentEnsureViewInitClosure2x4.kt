/*
 * Forwards a banner's type, id, position, show flag, event id and group id, unchanged and in the
 * same order, to the fragment's saViewModel.startOrCancelBannerShowTimer, so this object can be
 * passed wherever a six-argument callback is expected.
 */
package app.framework.common.ui.exclusive

import app.framework.common.ui.home.SensorsAnalyticsViewModel

class ExclusiveFragmentEnsureViewInitClosure2x4(
    private val fragment: ExclusiveFragment,
) :
    (String, String, String, Boolean, String, String) -> Unit {
    override fun invoke(
        bannerType: String,
        bannerId: String,
        bannerPosition: String,
        showIt: Boolean,
        eventId: String,
        groupId: String
    ) {
        fragment.saViewModel.startOrCancelBannerShowTimer(
            bannerType,
            bannerId,
            bannerPosition,
            showIt,
            eventId,
            groupId
        )
    }
}
