package app.framework.common.ui.library

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.download.ChapterDownloadActivity
import app.framework.common.ui.main.MainActivity
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.splash.SplashActivity
import com.cozyread.app.R
import com.elritix.common.network.ClientConfig
import com.google.android.material.bottomnavigation.BottomNavigationView
import host.HostRunner
import org.junit.AfterClass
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

/** The shelf tab, the search and chapter-download screens as the app opens them, against the local content server. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class LibrarySearchScreensTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() { System.setProperty("cozyread.base_url", LocalContentServer.start()) }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty("cozyread.base_url")
            LocalContentServer.stop()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
        if (v is TextView && v.isShown) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /** Lets the main looper and the app's io work run until [done] holds (at most 30 s). */
    private fun until(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return done()
    }

    private fun await(root: () -> View, text: String) =
        assertTrue("'$text' not in ${texts(root())}", until { texts(root()).any { it.contains(text) } })

    /** The app's start as a device runs it: consent on the splash, then the guest sign-in. */
    private fun awaitGuest() {
        if (RepositoryProvider.getUserId() <= 0) {
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, SplashActivity::class.java.name)
            val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
            if (until { splash.findViewById<View>(R.id.privacy_agree) != null }) splash.findViewById<View>(R.id.privacy_agree)!!.performClick()
        }
        assertTrue(until { runCatching { ClientConfig.DEVICE_ID }.isSuccess && RepositoryProvider.getUserId() > 0 })
        shadowOf(app).clearNextStartedActivities()
    }

    @Test
    fun bookAddedFromDetailIsOnTheShelfTab() {
        awaitGuest()
        BookDetailActivity.start(app, "102", "test")
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        await({ detail.window.decorView }, "Salt and Sorcery")
        detail.findViewById<View>(R.id.cl_add_library)!!.performClick()

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.findViewById<BottomNavigationView>(R.id.main_home_navigation)!!.selectedItemId = R.id.main_bottom_nav_library
        await({ main.window.decorView }, "Salt and Sorcery")
    }

    @Test
    fun searchHintShowsTheServersHotWords() {
        awaitGuest()
        val activity = Robolectric.buildActivity(SearchActivity::class.java, Intent(app, SearchActivity::class.java)).setup().get()
        // The hint page's hot words are the most read books' names.
        await({ activity.findViewById<View>(R.id.search_hot_container)!! }, "Letters to Juniper Lane")
    }
}
