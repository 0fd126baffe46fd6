/*
 * Click listener that makes the hosting activity handle a back press, then reports the click to
 * Sensors Data auto-tracking.
 */
package app.framework.common.ui.payment

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BackClickListener(val fragment: PaymentFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
