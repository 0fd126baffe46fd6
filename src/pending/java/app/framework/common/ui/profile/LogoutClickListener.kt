/*
 * On click, asks the fragment's view model to log out, then reports the click to the analytics
 * auto-track helper.
 */
package app.framework.common.ui.profile

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LogoutClickListener(
    val fragment: ProfileFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.logOut()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
