package app.framework.common.ui.home.tag

import android.view.View
import app.framework.common.widgets.DefaultStateHelper
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import group.deny.app.analytics.AnalyticsTracker

/**
 * Sets up the default state helper with UI elements.
 *
 * Creates the `DefaultStateHelper` with the status layout,
 * empty state content, and error state settings.
 * It is used to manage different UI states (empty, error, etc.) for the fragment.
 */
internal class TagBookListFragmentMStateHelperClosure2(
    private val fragment: TagBookListFragment
) : Function0<DefaultStateHelper> {
    companion object {
        @JvmStatic
        @SensorsDataInstrumented
        fun handleRetryClick(tagBookListFragment: TagBookListFragment, it: View) {
            tagBookListFragment.viewModel().apply {
                // Page index goes back to 0 so the retry reloads the first page rather than the
                // page that failed.
                this.currentPage = 0
                this.requestSearchResult()
            }
            AnalyticsTracker.logSearch()
            // Forwards the click to the analytics auto-tracker after the reload request is issued.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun invoke(): DefaultStateHelper {
        return DefaultStateHelper(fragment.mBinding.statusLayout).apply {
            // Binds to the view lifecycle, not the fragment's, so the helper follows the lifetime
            // of the status layout it wraps.
            observeLifecycle(fragment.viewLifecycleOwner)
            setEmptyContent(
                R.drawable.img_list_empty_state,
                fragment.getString(R.string.there_is_nothing)
            )
            // The retry listener carries index 0 to pick which click action it dispatches.
            showErrorWithRetry(
                fragment.getString(R.string.something_went_wrong),
                onRetry = TagViewClickListener(fragment, 0)
            )
        }
    }
}
