package app.framework.common.view.actiondialog

import android.app.Dialog
import android.content.Intent
import app.framework.common.MatrixApplication
import app.framework.common.ui.main.MainActivity
import com.cozyread.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import host.ScreenTest
import jc.ActionDialogData
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import java.time.Duration

/** The server's in-app popups (v1/popup.all) as the main screen fetches and shows them. */
class PopupTest : ScreenTest() {

    private lateinit var comeBack: () -> Unit

    /** The main screen with its popups fetched; [comeBack] brings it back to the front as after a while away (the app counts more than 100 ms away on the wall clock as coming back). */
    private fun mainWithPopups(): ActionDialogData {
        startAsGuest()
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        controller.get().findViewById<BottomNavigationView>(R.id.main_home_navigation)!!.selectedItemId = R.id.main_bottom_nav_mine
        assertTrue("no popups fetched", until { (app as MatrixApplication).analyticsConfig != null })
        comeBack = { controller.pause(); Thread.sleep(150); controller.resume() }
        return (app as MatrixApplication).analyticsConfig!!
    }

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }

    private fun shown(): Dialog {
        assertTrue(until { ShadowDialog.getLatestDialog()?.isShowing == true })
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun appPopupShowsWhenTheAppComesBack_onlyOnce() {
        mainWithPopups()
        comeBack()
        val dialog = shown()
        awaitText({ dialog.window!!.decorView }, "Welcome to CozyRead", "Read now")
        dialog.findViewById<android.view.View>(R.id.dialog_action_cancel)!!.performClick()
        assertTrue(until { !dialog.isShowing })

        // Show type 1 (isLoop 1): its show time is kept, so coming back again shows nothing.
        comeBack()
        idle()
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
    }
}
