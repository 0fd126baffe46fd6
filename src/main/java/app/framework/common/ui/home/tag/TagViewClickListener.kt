/*
 * Routes a click by type. Type 0 forwards a retry click on the tag list fragment to a helper. Any
 * other type confirms and hides a FilterLayout's selections.
 */
package app.framework.common.ui.home.tag

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TagViewClickListener(
    private val target: Any,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> TagBookListFragmentMStateHelperClosure2.handleRetryClick(target as TagBookListFragment, view)

            else -> {
                val layout = target as FilterLayout
                layout.setVisibility(View.GONE)
                // A reload is needed only if at least one of the three selections differs from the
                // value applied last time.
                val reloadRequired = layout.pendingFilter != layout.selectedFilter ||
                    layout.appliedStatusFilter != layout.statusFilter ||
                    layout.appliedSortFilter != layout.sortFilter
                layout.pendingFilter = layout.selectedFilter
                layout.appliedStatusFilter = layout.statusFilter
                layout.appliedSortFilter = layout.sortFilter
                layout.selectedFilter = null
                layout.statusFilter = null
                layout.sortFilter = null
                // The listener receives the reload flag and the newly applied values, not the
                // working fields just cleared.
                layout.submitListener?.invoke(
                    reloadRequired,
                    layout.pendingFilter,
                    layout.appliedStatusFilter,
                    layout.appliedSortFilter
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
