package app.framework.common.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.splash.SplashActivity
import app.link.DeepLinkRouter
import com.elritix.common.network.ClientConfig
import com.cozyread.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import host.HostRunner
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalContentServer
import java.time.Duration

/** The app's start as a device runs it: consent, splash, the main shell and its tabs, deep links. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class AppStartTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            System.setProperty("cozyread.base_url", LocalContentServer.start())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty("cozyread.base_url")
            LocalContentServer.stop()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** Lets the app's clock and background work run until [done] holds (at most 30 s). */
    private fun until(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return done()
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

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
        assertTrue(until { shadowOf(app).nextStartedActivity?.also { home = it } != null })
        assertEquals("open.page.HOME", home!!.action)
        val main = open(MainActivity::class.java, home!!)
        val nav = main.findViewById<BottomNavigationView>(R.id.main_home_navigation)!!
        assertEquals(4, nav.menu.size())
        // The first start registers a guest with the server, whose token the later calls carry.
        assertTrue(until { RepositoryProvider.getUserId() > 0 })

        nav.selectedItemId = R.id.main_bottom_nav_featured
        assertTrue(until { "Walk the Lantern Road" in texts(main.window.decorView) })
    }

    @Test
    fun deepLink_opensTheScreenItNames() {
        // The app's start sets the device id that every request carries before the link comes in.
        assertTrue(until { runCatching { ClientConfig.DEVICE_ID }.isSuccess })
        DeepLinkRouter().openUrl(app, "cozyread://navigator/novel/detail/101")
        val intent = shadowOf(app).nextStartedActivity
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(BookDetailActivity::class.java.name, info.name)
        val detail = open(BookDetailActivity::class.java, intent)
        assertTrue(until { "The Lantern Road" in texts(detail.window.decorView) })
    }
}
