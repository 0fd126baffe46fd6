/*
 * Base screen that locks portrait orientation and routes the back key through onBackPressed. A
 * back press first asks the ActionDialogDelegateFragment, found by tag, whether it showed an exit
 * dialog, and only falls through to the default behavior when it did not. Companion helpers gate
 * actions on login and expose the same back handling with extra flags.
 */
package app.framework.common

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import jc.ActionDialogItem

abstract class BaseActivity : BaseConfigActivity() {
    companion object {
        /**
         * Runs the block when a user is logged in; otherwise it opens LoginActivity and
         * drops the block.
         */
        fun requireLoginThen(activity: BaseActivity, block: () -> Unit) {
            if (RepositoryProvider.isLoggedIn()) {
                block()
            } else {
                val intent = Intent(
                    activity,
                    LoginActivity::class.java
                )
                activity.startActivity(intent)
            }
        }

        /**
         * Returns true when an exit dialog was shown, meaning the back press is consumed. With
         * checkPageDialog it first tries the page's "exit_from_free" or "exit_from_vip" slot,
         * chosen by free, then falls back to showExitDialog.
         */
        fun handleBack(
            activity: BaseActivity,
            free: Boolean = false,
            appPage: Boolean = false,
            checkPageDialog: Boolean = false,
            unlocked: Boolean = false
        ): Boolean {
            // Null when no fragment was added under the tag or it has another class, and then the
            // method returns false.
            val delegateFragment: ActionDialogDelegateFragment? =
                activity.delegateFragment.value as? ActionDialogDelegateFragment
            if (delegateFragment != null) {
                return if (checkPageDialog) {
                    val page = delegateFragment.page
                    val config = delegateFragment.app.analyticsConfig
                    val group = config?.groups?.get(page)
                    val displayData = page.isNotEmpty() && config != null && group != null

                    val pageDialogDisplayed = displayData && delegateFragment.tryShowDialog(
                        page,
                        group!!,
                        if (free) "exit_from_free" else "exit_from_vip"
                    )
                    // The || short-circuits, so showExitDialog is only tried when the page dialog
                    // was not shown, and at most one of the two appears.
                    val showExitDialog = pageDialogDisplayed || delegateFragment.showExitDialog(
                        appPage,
                        unlocked
                    )
                    showExitDialog
                } else {
                    delegateFragment.showExitDialog(appPage, unlocked)
                }
            }
            return false
        }
    }

    data class PageData(val page: String, val map: Map<String, ActionDialogItem>)

    /**
     * Looked up once on first access and then cached, a null result included.
     */
    val delegateFragment = lazy {
        supportFragmentManager.findFragmentByTag(
            "ActionDialogDelegateFragment"
        )
    }

    override fun onBackPressed() {
        // With default flags only the page's "exit" slot is checked.
        if (!handleBack(this)) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /** Shows or hides the status and navigation bars (the reader hides them while immersive). */
    fun updateSystemBars(showBars: Boolean) {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (showBars) controller.show(WindowInsetsCompat.Type.systemBars()) else controller.hide(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * Final, so the back key always goes through onBackPressed and is reported as handled.
     */
    final override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
