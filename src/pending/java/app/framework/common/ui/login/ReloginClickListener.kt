/*
 * Dialog click handler whose kind picks the action: 0 restarts login from the expired-session
 * alert, and any other value refreshes a device auth dialog.
 */
package app.framework.common.ui.login

import android.content.DialogInterface
import android.content.Intent
import com.facebook.login.DeviceAuthDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReloginClickListener(
    private val target: Any,
    private val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val activity = target as LoginExpiredAlertActivity
                // Starts login for a result tagged with request code 100; only this branch reports
                // the click to analytics.
                activity.startActivityForResult(
                    Intent(activity, LoginActivity::class.java),
                    100
                )
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }

            else -> {
                // Rebuilds the device login view and restarts the pending request
                val authDialog = target as DeviceAuthDialog
                val view = authDialog.G(false)
                authDialog.x_3?.setContentView(view)
                val request = authDialog.M
                // Restarting is skipped when no request is held.
                if (request != null) {
                    authDialog.N(request)
                }
            }
        }
    }
}
