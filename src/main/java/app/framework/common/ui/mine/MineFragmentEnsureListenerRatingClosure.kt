/*
 * Shows a RatingDialog for the rating tap and logs mine_rating_click to both analytics trackers.
 */
package app.framework.common.ui.mine

import group.deny.app.analytics.AnalyticsTracker

internal class MineFragmentEnsureListenerRatingClosure(
    private val notNull: MineFragment,
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // The child fragment manager ties the dialog to this fragment, and the "RatingDialog" tag
        // names it there.
        RatingDialog().show(
            notNull.childFragmentManager, "RatingDialog"
        )
        AnalyticsTracker.mFbLogger.logEvent(
            "mine_rating_click", null
        )
        AnalyticsTracker.mAnalytics.logMineRatingClick()
    }
}
