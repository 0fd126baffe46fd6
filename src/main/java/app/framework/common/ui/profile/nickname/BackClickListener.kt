/*
 * Forwards a click to the fragment's activity as a back press, skipped when detached, then reports
 * the click to analytics tracking.
 */
package app.framework.common.ui.profile.nickname

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BackClickListener(
    val fragment: NickNameFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.activity?.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
