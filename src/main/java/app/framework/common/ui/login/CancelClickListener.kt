/*
 * Dialog cancel handler that backs out of the login-expired activity through onBackPressed, then
 * reports the dialog click to Sensors analytics.
 */
package app.framework.common.ui.login

import android.content.DialogInterface
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CancelClickListener(
    private val activity: LoginExpiredAlertActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.onBackPressed()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }
}
