package app.framework.common.ui.bookdetail

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elritix.common.network.ClientConfig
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

/** The book's detail page as BookDetailActivity.start opens it, against the local server's seed. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class BookDetailScreenTest {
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

    private fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
        if (v is TextView && v.isShown) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    private fun awaitText(activity: Activity, text: String): List<String> {
        val end = System.currentTimeMillis() + 8000
        var now = emptyList<String>()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            now = texts(activity.window.decorView)
            if (now.any { it.contains(text) }) return now
            Thread.sleep(20)
        }
        throw AssertionError("'$text' not on screen: $now")
    }

    /** Opens the detail page as BookDetailActivity.start does, once the app's start has set the device id. */
    private fun openDetail(): BookDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        val end = System.currentTimeMillis() + 5000
        while (runCatching { ClientConfig.DEVICE_ID }.isFailure && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        BookDetailActivity.start(app, "101", "test")
        val activity = Robolectric.buildActivity(BookDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        awaitText(activity, "The Lantern Road")
        return activity
    }

    /** Presses the detail page's item of that type and opens the screen it starts. */
    private fun pressItem(detail: BookDetailActivity, type: Int): Activity {
        val fragment = detail.supportFragmentManager.fragments.first { it is BookDetailFragment } as BookDetailFragment
        BookDetailClickListener(fragment).onClick(type, null, null, null)
        val next = shadowOf(detail).nextStartedActivityForResult?.intent ?: shadowOf(detail).nextStartedActivity
            ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type2 = Class.forName(next.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(type2, next).setup().get()
    }

    @Test
    fun showsTheBookFromTheServer() {
        val shown = texts(openDetail().window.decorView)
        assertTrue(shown.toString(), "Epic" in shown)
    }

    @Test
    fun tableOfContentsListsTheChapters() {
        val index = pressItem(openDetail(), 10)
        awaitText(index, "Dusk")
        awaitText(index, "Night Market")
    }

    @Test
    fun topFansOpens() {
        val fans = pressItem(openDetail(), 8)
        assertTrue(fans is app.framework.common.ui.bookdetail.topfans.TopFansActivity)
    }
}
