/*
 * Each click calls updateApp on the activity's inAppUpdateLifecycle and then reports the clicked
 * view to Sensors Data click tracking.
 */
package app.framework.common.ui.main

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MainActivityClickListener(
    private val activity: MainActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.inAppUpdateLifecycle.updateApp()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
