/*
 * Tells the user their login expired through a dialog and lets them log in again or give up. A
 * RESULT_OK reply from LoginActivity closes this screen, while cancel, back or any other result
 * finishes it and reopens the app's home route in a fresh task.
 */
package app.framework.common.ui.login

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.framework.common.BaseActivity
import com.cozyread.app.R

class LoginExpiredAlertActivity : BaseActivity() {
    private class ReloginClickListener(private val activity: LoginExpiredAlertActivity)
    : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            dialogInterface.dismiss()
            // The reply comes back through onActivityResult, which ignores the request code and
            // checks only the result code.
            activity.startActivityForResult(Intent(activity, LoginActivity::class.java),
                    LoginExpiredAlertActivity.requestCode)
        }
    }

    private class CancelClickListener(private val activity: LoginExpiredAlertActivity)
    : DialogInterface.OnClickListener {
        override fun onClick(p0: DialogInterface?, p1: Int) {
            p0?.dismiss()
            activity.onBackPressed()
        }
    }

    companion object {
        const val requestCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.dialog_title_login_expired)
        builder.setMessage(R.string.dialog_text_login_expired)
        builder.setPositiveButton(R.string.dialog_button_login_expired, ReloginClickListener(this))
        builder.setNegativeButton(R.string.cancel, CancelClickListener(this))

        val dialog = builder.create()
        // Taps outside the dialog do nothing, so the choice must come from a button.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        val uri = Uri.Builder()
                .authority(getString(R.string.navigation_uri_host))
                .path("home")
                .scheme(getString(R.string.navigation_uri_scheme))
                .build()

        val intent = Intent("elritix.intent.action.NAVIGATION", uri)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // Clearing the task drops the stack under this screen, so home becomes the only screen
        // left.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.setPackage(packageName)
        this.startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            finish()
        } else {
            onBackPressed()
        }
    }
}
