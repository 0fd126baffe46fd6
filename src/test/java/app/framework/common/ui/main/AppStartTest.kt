/*
 * Starts the app as the launcher would and follows it from the splash screen's consent into
 * MainActivity and its four tabs, then opens screens from deep links. All screens run as
 * Robolectric activities, and the titles they must show come from the server's content.
 */
package app.framework.common.ui.main

import android.app.Activity
import android.content.Intent
import android.view.View
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.splash.SplashActivity
import app.link.DeepLinkRouter
import com.cozyread.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import host.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The app's start as a device runs it: consent, splash, the main shell and its tabs, deep links. */
class AppStartTest : ScreenTest() {

    /**
     * Aims the intent at the given activity in the app's own package and runs it through setup, so
     * the intent's action and extras reach it as on a real start.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent.setClassName(app, type.name)).setup().get()

    @Test
    fun firstStart_asksConsent_thenShowsTheFourTabsWithServerContent_asAGuest() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(launcher, 0)!!.activityInfo.name)
        val splash = open(SplashActivity::class.java, launcher)
        assertTrue(until { splash.findViewById<View>(R.id.privacy_agree) != null })
        splash.findViewById<View>(R.id.privacy_agree)!!.performClick()

        var home: Intent? = null
        // nextStartedActivity removes the intent it returns, so the poll that finds it keeps it in
        // home; a second read would not give it back.
        assertTrue(until { shadowOf(app).nextStartedActivity?.also { home = it } != null })
        assertEquals("open.page.HOME", home!!.action)
        val main = open(MainActivity::class.java, home!!)
        val nav = main.findViewById<BottomNavigationView>(R.id.main_home_navigation)!!
        assertEquals(4, nav.menu.size())
        // The first start registers a guest with the server, whose token the later calls carry.
        assertTrue(until { RepositoryProvider.getUserId() > 0 })

        // Switching to the featured tab must load and show a title from the server's content.
        nav.selectedItemId = R.id.main_bottom_nav_featured
        awaitText(main, "Walk the Lantern Road")
    }

    @Test
    fun deepLink_opensTheScreenItNames() {
        startAsGuest()
        // The detail link for book 101 must start BookDetailActivity showing that book's title.
        DeepLinkRouter().openUrl(app, "cozyread://navigator/novel/detail/101")
        val detail = startNext()
        assertEquals(BookDetailActivity::class.java, detail.javaClass)
        awaitText(detail, "The Lantern Road")
        // The preview link opens the book's page too.
        DeepLinkRouter().openUrl(app, "cozyread://navigator/novel/preview/102")
        awaitText(startNext(), "Salt and Sorcery")
    }
}
