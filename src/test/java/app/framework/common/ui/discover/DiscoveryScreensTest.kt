package app.framework.common.ui.discover

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.link.DeepLinkRouter
import com.elritix.common.network.ClientConfig
import host.HostRunner
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalContentServer
import java.time.Duration

/** The discovery screens as the app opens them (its tabs and its deep links), on the local server's seed. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class DiscoveryScreensTest {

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

    /** The Application's start (AppConfig.initialize) ends with the device id that every request sends. */
    @Before
    fun waitForTheAppStart() {
        repeat(100) {
            if (runCatching { ClientConfig.DEVICE_ID }.isSuccess) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Starts the activity of the manifest that the intent the app just started resolves to. */
    private fun startNext(): Activity {
        val intent: Intent = shadowOf(app).nextStartedActivity ?: throw AssertionError("nothing was started")
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.name) as Class<out Activity>
        return Robolectric.buildActivity(type, intent.setClassName(app, info.name)).setup().get()
    }

    /** The main screen as the splash opens it, on its discover tab. */
    private fun main(): Activity {
        val intent = Intent("open.page.HOME").setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.name) as Class<out Activity>
        return Robolectric.buildActivity(type, intent.setClassName(app, info.name)).setup().get()
    }

    /** Presses the shown view with the text [text] (or its nearest clickable parent). */
    private fun press(activity: Activity, text: String) {
        fun find(v: View): View? {
            if (v is TextView && v.isShown && v.getGlobalVisibleRect(Rect()) && v.text?.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var view = find(activity.window.decorView) ?: throw AssertionError("no '$text' shown")
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
    }

    private fun link(url: String): Activity {
        DeepLinkRouter.openUrlWithSource(app, url)
        return startNext()
    }

    private fun texts(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v is TextView && v.isShown && v.getGlobalVisibleRect(Rect())) v.text?.toString()?.takeIf { it.isNotBlank() }?.let(out::add)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** Lets the main looper and the Rx io work run until the screen shows all of [wanted]. */
    private fun waitFor(activity: Activity, vararg wanted: String): List<String> {
        var shown = emptyList<String>()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            shown = texts(activity)
            if (wanted.all { w -> shown.any { it.contains(w) } }) return shown
            Thread.sleep(20)
        }
        throw AssertionError("${activity.javaClass.simpleName} never showed ${wanted.toList()}; it shows $shown")
    }

    @Test
    fun moreListShowsTheRecommendBlocksBooks() {
        waitFor(link("cozyread://navigator/more/102"), "Top rated", "Letters to Juniper Lane")
    }

    @Test
    fun discountZoneListsTheBooksOnSale() {
        waitFor(link("cozyread://navigator/discount/zone/9"), "On sale", "The Lantern Road", "Letters to Juniper Lane")
    }

    @Test
    fun rankingMoreListsTheRankedBooks() {
        waitFor(link("cozyread://navigator/ranking/11"), "Most read", "Letters to Juniper Lane")
    }

    @Test
    fun discoverPagerShowsTheServersChannelsAndOpensTheirPages() {
        val main = main()
        waitFor(main, "Fantasy", "Mystery", "Romance")
        press(main, "Mystery")
        waitFor(main, "Top in Mystery", "The Clockmaker's Alibi")
    }

    @Test
    fun homeFeedShowsBannersAndRecommendBlocks_aBannerOpensItsBook() {
        val main = main()
        waitFor(main, "Walk the Lantern Road", "Letters that changed a street", "Popular", "Letters to Juniper Lane")
        press(main, "Walk the Lantern Road")
        val detail = startNext()
        org.junit.Assert.assertEquals("app.framework.common.ui.bookdetail.BookDetailActivity", detail.javaClass.name)
        waitFor(detail, "The Lantern Road")
    }

    @Test
    fun subRecommendListShowsItsBlocks() {
        waitFor(link("cozyread://navigator/recommend/7"), "More to read", "Picked for you", "Letters to Juniper Lane")
    }

    @Test
    fun channelListShowsTheChannelsBlocks() {
        waitFor(link("cozyread://navigator/channel/3"), "Top in Romance", "Letters to Juniper Lane", "A Summer of Small Hours")
    }
}
