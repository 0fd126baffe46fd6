/*
 * Forwards a click to the confirm dialog's listener as onSecondaryClick, skipping it if none is
 * set, then always reports the click to Sensors Data tracking.
 */
package app.framework.common.ui.payment.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class RetainDialogSecondaryClickListener(
    private val dialog: RetainConfirmDialogFragment
) : View.OnClickListener{
    override fun onClick(v: View?) {
        dialog.listener?.onSecondaryClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
