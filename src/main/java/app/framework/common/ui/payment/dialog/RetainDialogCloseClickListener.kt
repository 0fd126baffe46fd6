/*
 * Forwards a close-button click to the RetainDialog's listener as onCancel if a listener is set,
 * then reports the click to Sensors Data tracking.
 */
package app.framework.common.ui.payment.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class RetainDialogCloseClickListener(
    private val dialog: RetainDialog
) : View.OnClickListener{
    override fun onClick(v: View?) {
        dialog.listener?.onCancel()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
