/*
 * Handles toolbar clicks and branches on the action code given at construction.
 */
package app.framework.common.ui.message

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class NotificationToolbarClickListener(private val fragment: NotificationFragment, private val action: Int) : View.OnClickListener {
    companion object {
        private val DEFAULT_VALUE = 0
    }
    override fun onClick(v: View) {
        when(action){
            // Action 0 acts as back navigation by calling the host activity's onBackPressed.
            DEFAULT_VALUE->{
                fragment.requireActivity().onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else->{
                fragment.registerForActivityResult.launch(fragment.newIntent(1))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
