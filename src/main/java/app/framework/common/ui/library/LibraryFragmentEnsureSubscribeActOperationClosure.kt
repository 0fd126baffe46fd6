/*
 * Handles each emitted ActOperationList by saving it on the fragment as shelfData and, once per
 * shelf, adding a banner header that pages through its operations. The header is built only while
 * the fragment is not loaded, the adapter has no header yet, total is positive and list is
 * non-empty, so later emissions only update shelfData. After filling the banner it returns the
 * list to the top so the header is in view, logs one show event per operation, starts a show timer
 * for the first operation and passes indicator position changes to BannerClickListener.
 */
package app.framework.common.ui.library

import android.view.View
import androidx.core.os.bundleOf
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.model.ActOperationList
import com.cozyread.app.R
import group.deny.app.analytics.AnalyticsTracker
import elritix.io.component.widget.BannerView

internal class LibraryFragmentEnsureSubscribeActOperationClosure(
    private val owner: LibraryFragment
) : Function1<ActOperationList, Unit> {
    override fun invoke(y: ActOperationList) {
        val fragment = owner
        fragment.shelfData = y
        if (!fragment.isLoaded && fragment.mAdapter.headerLayoutCount == 0) {
            val total = y.total
            if (total > 0) {
                val operations = y.list
                if (!operations.isNullOrEmpty()) {
                    fragment.libraryItemDecoration.hasHeader = true
                    fragment.mAdapter.addHeaderView(fragment.headerBannerView)
                    val bannerView = fragment.headerBannerView.findViewById<BannerView>(R.id.library_recommend_banner)!!
                    val imageConfig = bannerView.imageConfig
                    imageConfig.placeholderRes = R.drawable.banner_placeholder
                    imageConfig.errorRes = R.drawable.banner_placeholder
                    bannerView.setData(operations.map { LibraryFragment.BannerItem(it) })
                    val indicatorView = bannerView.indicatorLayout
                    // The indicator depends on total, not on the list size: total 1 hides it and
                    // total 3 shows it.
                    if (total < 2) {
                        indicatorView.visibility = View.GONE
                    } else {
                        indicatorView.visibility = View.VISIBLE
                    }
                    // Jumps to row 0 after 200 ms so the new header is in view; if a first-item
                    // scroll is already pending, scrollToFirst runs again at 400 ms, after that
                    // jump.
                    if (!LibraryFragment.isAtTop(fragment.mBinding.shelfList)) {
                        fragment.mBinding.shelfList.postDelayed({ fragment.mBinding.shelfList.scrollToPosition(0) }, 200L)
                        if (fragment.scrollPending) {
                            fragment.mBinding.shelfList.postDelayed({ fragment.scrollToFirst() }, 400L)
                        }
                    }
                    for (operation in operations) {
                        val eventId = operation.id.toString()
                        AnalyticsTracker.mFbLogger.logEvent(
                            "event_banner_show",
                            bundleOf("position" to "18", "event_id" to eventId)
                        )
                    }
                    // Only operations[0] starts a show timer here; later positions reach
                    // BannerClickListener, which also holds y.
                    val sensorsViewModelValue = fragment.saViewModel as SensorsAnalyticsViewModel
                    sensorsViewModelValue.startOrCancelBannerShowTimer(
                        "2",
                        operations[0].id.toString(),
                        "0",
                        true,
                        operations[0].eventId,
                        operations[0].groupId.toString()
                    )
                    bannerView.setOnIndicatorPositionChangedListener(BannerClickListener(fragment, y))
                }
            }
        }
    }
}
