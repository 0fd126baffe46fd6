/*
 * Opens the message centre from MainActivity's discover bar and its unread badge, then checks that
 * reading one message, reading all and deleting reach the server. After each change a freshly
 * built NotificationActivity is opened, so the state it shows comes from the server rather than
 * from the first list. The main screen is kept in mainScreen so a test can pause and resume it and
 * see the badge asked for again.
 */
package app.framework.common.ui.message

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.main.MainActivity
import com.cozyread.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import host.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The message centre as the discover tab opens it, against the local content server's site messages. */
class MessageCentreTest : ScreenTest() {

    /**
     * Set by openFromDiscover; only readAllMarksTheTypeRead uses it afterwards, to bring the same
     * main screen back.
     */
    private lateinit var mainScreen: ActivityController<MainActivity>

    /** The discover tab's message button, its unread badge showing [count]; pressing it opens the activities' messages. */
    private fun openFromDiscover(count: String): Activity {
        mainScreen = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val main = mainScreen.get()
        val dot = { main.findViewById<TextView>(R.id.img_main_message_red_dot) }
        // The badge's text goes into the failure message, so a wrong count shows what was there.
        assertTrue("badge ${dot()?.text}", until { dot()?.isShown == true && dot()!!.text.toString() == count })
        // Earlier starts are cleared, so the next started activity is the one this click opens.
        shadowOf(app).clearNextStartedActivities()
        main.findViewById<View>(R.id.img_main_message)!!.performClick()
        return startNext(main).also { awaitText(it, "New chapters") }
    }

    /**
     * Built straight from an intent carrying type 2, not through the badge, so it loads the list
     * anew.
     */
    private fun reopen(): Activity = Robolectric.buildActivity(NotificationActivity::class.java,
        Intent(app, NotificationActivity::class.java).putExtra("type", 2)).setup().get()

    /**
     * The tests take this row's presence to mean the list still has something unread.
     */
    private fun readAllShown(activity: Activity) = texts(activity.window.decorView).contains("Read all")

    @Test
    fun badgeCountsUnreadMessagesAndOpensTheList() {
        startAsGuest()
        val list = openFromDiscover("1")
        awaitText(list, "Messages", "Read all")
        // A message on show for a second is reported as seen (message_item_show), once.
        val fragment = (list as NotificationActivity).supportFragmentManager.fragments.filterIsInstance<NotificationFragment>().single()
        assertTrue(until { fragment.sensorsAnalyticsViewModel.value.shownMessageIds.isNotEmpty() })
    }

    @Test
    fun tappingAMessageOpensItsLinkAndMarksItRead() {
        startAsGuest()
        val list = openFromDiscover("1")
        awaitText(list, "Read all")
        press(list, "New chapters")
        // The started intent is resolved through the package manager and must land on
        // BookDetailActivity.
        assertEquals(BookDetailActivity::class.java.name, app.packageManager.resolveActivity(shadowOf(app).nextStartedActivity, 0)!!.activityInfo.name)
        assertTrue(until { !readAllShown(list) })
        // The server keeps it read: the list shows it read.
        assertTrue(until { reopen().let { again -> until { texts(again.window.decorView).contains("New chapters") } && !readAllShown(again) } })
    }

    @Test
    fun readAllMarksTheTypeRead() {
        startAsGuest()
        val list = openFromDiscover("1")
        assertTrue(until { readAllShown(list) })
        press(list, "Read all")
        assertTrue(until { !readAllShown(list) })
        val again = reopen()
        awaitText(again, "New chapters")
        assertTrue(!readAllShown(again))
        // Back on the main screen, the badge is asked for again: gone from the discover bar, the me tab's item and its Messages row.
        val main = mainScreen.pause().resume().get()
        // The navigation view's first child holds the tab items; index 3 is the fourth, the me
        // tab, whose badge is looked up by tv_badge.
        val meItem = (main.findViewById<ViewGroup>(R.id.main_home_navigation)!!.getChildAt(0) as ViewGroup).getChildAt(3) as ViewGroup
        assertTrue(until { !main.findViewById<View>(R.id.img_main_message_red_dot)!!.isShown && meItem.findViewById<View>(R.id.tv_badge) == null })
        main.findViewById<BottomNavigationView>(R.id.main_home_navigation)!!.selectedItemId = R.id.main_bottom_nav_mine
        assertTrue(until { main.findViewById<View>(R.id.message_text)?.isShown == false })
    }

    @Test
    fun deletingTheLastMessageLeavesTheEmptyList() {
        startAsGuest()
        val list = openFromDiscover("1")
        // The only message is deleted through the more menu; the empty text both here and in a
        // reopened list shows that the server dropped it.
        list.findViewById<View>(R.id.action_more)!!.performClick()
        val delete = { list.window.decorView.rootView.findViewById<View>(R.id.message_menu_more_delete) }
        assertTrue(until { delete() != null })
        delete()!!.performClick()
        awaitText(list, "There is nothing here")
        awaitText(reopen(), "There is nothing here")
    }
}
