/*
 * Opens the account settings screen from the main activity by starting AccountSettingActivity with
 * an explicit intent; it takes no arguments.
 */
package app.framework.common.ui.main

import android.content.Intent

import app.framework.common.ui.settings.account.AccountSettingActivity

internal class MainActivityHandleVisitorLoginShowClosure(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        activity.startActivity(
            Intent(
                activity,
                AccountSettingActivity::class.java
            )
        )
    }
}
