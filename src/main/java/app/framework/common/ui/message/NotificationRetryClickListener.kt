/*
 * Click handler for the retry control that picks its behaviour by the action code given at
 * construction.
 */
package app.framework.common.ui.message

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class NotificationRetryClickListener(private val fragment: NotificationFragment, private val action: Int) : View.OnClickListener {
    companion object {
        private val DEFAULT_VALUE = 0
    }
    override fun onClick(v: View) {
        when(action){
            // Action 0 resets the state helper, clears pending requests, and reloads the first
            // page without emitting loading.
            DEFAULT_VALUE->{
                fragment.mStateHelper.reset()
                fragment.viewModel.disposables.clear()
                fragment.viewModel.requestMessageList(false)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else->{
                fragment.registerForActivityResult.launch(fragment.newIntent(4))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
