/*
 * Reacts to each new ActOperationList by showing or hiding the fragment's recommend banner. When
 * there are entries, it wraps each one in an ActBanner and hands them to the banner, and it sets
 * the indicator visibility from total. It then logs one show event per entry and starts the
 * sensors banner timer for the first entry. Last, it registers a MineBannerIndicatorListener that
 * receives the whole ops.
 */
package app.framework.common.ui.mine

import android.view.View
import androidx.core.os.bundleOf
import com.cozyread.app.R
import group.deny.app.analytics.AnalyticsTracker
import app.model.ActOperationList

internal class MineFragmentEnsureSubscribeActOperationClosure(
    private val notNull: MineFragment,
) : (ActOperationList) -> Unit {
    override fun invoke(ops: ActOperationList) {
        // Either check alone hides the wrapper and the banner; for example, total 3 with an empty
        // list still hides both.
        if (ops.total <= 0 || ops.list.isEmpty()) {
            notNull.mBinding.mineRecommendBannerWrap.visibility = View.GONE
            notNull.mBinding.mineRecommendBanner.visibility = View.GONE
        } else {
            val list = ops.list
            // The loading and the failed images both use banner_placeholder, and both are set
            // before setData hands over the items.
            notNull.mBinding.mineRecommendBanner.imageConfig.placeholderRes = R.drawable.banner_placeholder
            notNull.mBinding.mineRecommendBanner.imageConfig.errorRes = R.drawable.banner_placeholder
            notNull.mBinding.mineRecommendBanner.setData(list.map {
                MineFragment.ActBanner(it)
            })
            // The indicator check reads total, not the list size, so total 1 with a two-entry list
            // still hides the indicator.
            val total = ops.total
            // The indicator is only useful when there is more than one banner
            if (total < 2) {
                val banner = notNull.mBinding.mineRecommendBanner
                banner.indicatorLayout.visibility = View.GONE
            } else {
                notNull.mBinding.mineRecommendBanner.indicatorLayout.visibility = View.VISIBLE
            }
            notNull.mBinding.mineRecommendBannerWrap.visibility = View.VISIBLE
            notNull.mBinding.mineRecommendBanner.visibility = View.VISIBLE
            // Each entry logs event_banner_show with position "19" and its own id as event_id, so
            // a three-entry list logs three events.
            for (operation in list) {
                val bundle = bundleOf(
                    "position" to "19",
                    "event_id" to operation.id.toString()
                )
                AnalyticsTracker.mFbLogger.logEvent(
                    "event_banner_show",
                    bundle
                )
            }
            // Only the first entry starts the timer; index 0 exists here because an empty list
            // takes the hiding branch above.
            val get = list.get(0)
            val sensorsAnalyticsViewModel = notNull.sensorsAnalyticsViewModel
            sensorsAnalyticsViewModel.startOrCancelBannerShowTimer(
                "2",
                get.id.toString(),
                "0",
                true,
                get.eventId,
                get.groupId.toString()
            )
            val banner = notNull.mBinding.mineRecommendBanner
            // The listener gets the full ops, not only the list, so it works on the same data that
            // was just shown.
            val mineBannerIndicatorListener = MineBannerIndicatorListener(notNull, ops)
            banner.setOnIndicatorPositionChangedListener(mineBannerIndicatorListener)
        }
    }
}
