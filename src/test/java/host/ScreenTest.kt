package host

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.splash.SplashActivity
import app.link.DeepLinkRouter
import com.cozyread.app.R
import com.elritix.common.network.ClientConfig
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalContentServer
import java.time.Duration

/** What the screen tests share: the local content server, the app's start as a device runs it, waiting for what a screen shows. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
abstract class ScreenTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Each class's server on a port of its own: what the last class's apps still send (a reader's minute report,
            // a chapter load) finds no server, instead of reaching this one with a session it never gave, being refused
            // as expired and signing out this class's app.
            System.setProperty("cozyread.base_url", LocalContentServer.start(java.net.ServerSocket(0).use { it.localPort }))
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty("cozyread.base_url")
            LocalContentServer.stop()
        }
    }

    protected val app get() = RuntimeEnvironment.getApplication()

    /** Lets the main looper and the app's background work run until [done] holds (at most 30 s). */
    protected fun until(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return done()
    }

    /** The texts shown on screen under [view]. */
    protected fun texts(view: View?, out: MutableList<String> = ArrayList()): List<String> {
        if (view is TextView && view.isShown && view.getGlobalVisibleRect(Rect())) view.text?.toString()?.takeIf { it.isNotBlank() }?.let(out::add)
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    /** Waits until the screen under [root] shows all of [wanted]; returns what it shows. */
    protected fun awaitText(root: () -> View?, vararg wanted: String): List<String> {
        val shown = { texts(root()) }
        assertTrue("${wanted.toList()} not all in ${shown()}", until { wanted.all { w -> shown().any { it.contains(w) } } })
        return shown()
    }

    protected fun awaitText(activity: Activity, vararg wanted: String) = awaitText({ activity.window.decorView }, *wanted)

    /** The app's start as a device runs it: consent on the splash, then the guest sign-in. */
    protected fun startAsGuest() {
        if (RepositoryProvider.getUserId() <= 0) {
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, SplashActivity::class.java.name)
            val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
            if (until { splash.findViewById<View>(R.id.privacy_agree) != null }) splash.findViewById<View>(R.id.privacy_agree)!!.performClick()
        }
        assertTrue("no guest sign-in", until { runCatching { ClientConfig.DEVICE_ID }.isSuccess && RepositoryProvider.getUserId() > 0 })
        shadowOf(app).clearNextStartedActivities()
    }

    /** Starts the manifest's activity for the intent the app (or [from]) just started. */
    protected fun startNext(from: Activity? = null): Activity {
        val intent: Intent = from?.let { shadowOf(it).nextStartedActivityForResult?.intent ?: shadowOf(it).nextStartedActivity }
            ?: shadowOf(app).nextStartedActivity ?: throw AssertionError("nothing was started")
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo ?: throw AssertionError("no activity for $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.name) as Class<out Activity>
        return Robolectric.buildActivity(type, intent.setClassName(app, info.name)).setup().get()
    }

    /** Opens one of the app's own deep links as the app routes it. */
    protected fun link(url: String): Activity {
        DeepLinkRouter.openUrlWithSource(app, url)
        return startNext()
    }

    /** The shown view under [root] with the text [text] (on screen too, when [onScreen]). */
    protected fun find(root: View, text: String, onScreen: Boolean = false): View? {
        if (root is TextView && root.isShown && (!onScreen || Rect().let { root.getGlobalVisibleRect(it) && !it.isEmpty }) && root.text?.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text, onScreen)?.let { return it }
        return null
    }

    /**
     * Presses the shown view with the text [text] as a finger does: a touch at the centre of what of it is on screen, which
     * the view under it (or its clickable parent) takes. One with no size on screen can't be pressed.
     */
    protected fun press(activity: Activity, text: String) {
        val root = activity.window.decorView
        val view = find(root, text, onScreen = true) ?: find(root, text)?.let { throw AssertionError("'$text' has no size on screen") }
            ?: throw AssertionError("no '$text' shown in ${texts(root)}")
        val seen = Rect().also { view.getGlobalVisibleRect(it) }
        Finger.touch(root, seen.exactCenterX(), seen.exactCenterY())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Chooses [status] in the search results' filter panel and applies it; the results' fragment. */
    protected fun filterSearchResults(activity: SearchActivity, status: String): SearchResultFragment {
        val result = activity.supportFragmentManager.findFragmentByTag("SearchResultFragment") as SearchResultFragment
        result.requireView().findViewById<View>(R.id.search_filter)!!.performClick()
        val panel = result.filterLayout
        assertTrue(until { find(panel, status) != null })
        find(panel, status)!!.performClick()
        panel.findViewById<View>(R.id.filter_submit)!!.performClick()
        return result
    }
}
