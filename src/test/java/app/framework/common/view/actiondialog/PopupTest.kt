package app.framework.common.view.actiondialog

import android.app.Dialog
import android.content.Intent
import app.framework.common.MatrixApplication
import app.framework.common.actiondialog.ActionDialogWorker
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.main.MainActivity
import com.cozyread.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import host.ScreenTest
import jc.ActionDialogData
import jc.ActionDialogItem
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.work.WorkManager
import com.elritix.data.useraction.UserActionLocalSource
import android.os.Looper
import java.time.Duration
import kotlin.concurrent.thread

/** The server's in-app popups (v1/popup.all) as the main screen fetches and shows them. */
class PopupTest : ScreenTest() {

    private lateinit var comeBack: () -> Unit
    private lateinit var main: MainActivity

    /**
     * The main screen with its popups fetched; [comeBack] brings it back to the front as after a while away (the app counts
     * more than 100 ms away on the wall clock as coming back). Each page that opens before the popups came starts a fetch of
     * its own (the tab opened here too, on a slow run), and each one landing replaces the app's popups: all have landed here.
     */
    private fun mainWithPopups(): ActionDialogData {
        startAsGuest()
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        controller.get().findViewById<BottomNavigationView>(R.id.main_home_navigation)!!.selectedItemId = R.id.main_bottom_nav_mine
        val fetches = { WorkManager.getInstance(app).getWorkInfosByTag(ActionDialogWorker::class.java.name).get() }
        assertTrue("no popups fetched", until { (app as MatrixApplication).analyticsConfig != null && fetches().all { it.state.isFinished } })
        comeBack = { controller.pause(); Thread.sleep(150); controller.resume() }
        main = controller.get()
        return (app as MatrixApplication).analyticsConfig!!
    }

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }

    /** A popup's stored show time, read as the app reads it (the app stores it off the main thread after showing it). */
    private fun shownAt(id: Int) = RepositoryProvider.provideUserActionRepository().getUserActionDialogPageShowTime(id).blockingFirst().showCount

    private fun shown(): Dialog {
        assertTrue(until { ShadowDialog.getLatestDialog()?.isShowing == true })
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun appPopupShowsWhenTheAppComesBack_onlyOnce() {
        val popup = mainWithPopups().groups["APP"]!!.items["foreground"]!!
        comeBack()
        val dialog = shown()
        awaitText({ dialog.window!!.decorView }, "Welcome to CozyRead", "Read now")
        dialog.findViewById<android.view.View>(R.id.dialog_action_cancel)!!.performClick()
        assertTrue(until { !dialog.isShowing })

        // Show type 1 (isLoop 1): its show time is kept, so coming back again shows nothing.
        assertTrue("show time not stored", until { shownAt(popup.id) > 0 })
        comeBack()
        idle()
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
    }

    /** The reader's exit popup (recommended books): its close button, as the exit's confirm, leaves the page too. */
    @Test
    fun exitPopupsCloseButtonLeavesThePage() {
        val reader = mainWithPopups().groups["reader"]!!
        val delegate = main.delegateFragment.value as app.framework.common.ActionDialogDelegateFragment
        assertTrue(delegate.tryShowDialog("reader", reader, "exit"))
        var popup: DialogType6? = null
        assertTrue(until { popup = delegate.childFragmentManager.fragments.filterIsInstance<DialogType6>().firstOrNull(); popup?.view != null })
        popup!!.requireView().findViewById<android.view.View>(R.id.btn_close)!!.performClick()
        assertTrue(until { main.isFinishing && popup!!.dialog?.isShowing != true })
    }

    @Test
    fun loopPopupShowsAgainOnlyAfterItsLoopTime() {
        val items = mainWithPopups().groups["APP"]!!.items
        // The same popup as show type 2 (isLoop 2) with a loop time of 60 s.
        val popup = with(items["foreground"]!!) {
            ActionDialogItem(id, title, desc, action, buttonText, startTime, endTime, updateTime, imageUrl, weight, 2, 60, dialogType,
                cancelRect, confirmRect, books, popPosition, actionCondition, actionConditionNum, eventId, groupId)
        }
        items["foreground"] = popup
        comeBack()
        val first = shown()
        first.dismiss()
        assertTrue("show time not stored", until { shownAt(popup.id) > 0 })
        comeBack()
        idle()
        assertTrue(ShadowDialog.getLatestDialog() === first)
        // The show time as the app keeps it (epoch seconds, off the main thread), moved back past the loop time.
        val earlier = shownAt(popup.id) - 61
        thread { (RepositoryProvider.provideUserActionRepository().preferenceStore.local as UserActionLocalSource).saveShowTime(popup.id, earlier) }.join()
        comeBack()
        assertTrue(until { ShadowDialog.getLatestDialog() !== first && ShadowDialog.getLatestDialog().isShowing })
    }
}
