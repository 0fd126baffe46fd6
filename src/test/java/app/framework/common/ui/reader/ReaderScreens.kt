package app.framework.common.ui.reader

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import app.link.DeepLinkRouter
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import app.framework.common.ui.reader_group.WelvaNoFragment
import com.cozyread.app.R
import com.welvano.app.model.PageItem
import com.welvano.app.view.ReaderView
import host.ScreenTest
import org.junit.Assert.assertTrue

/** What the reader's screen tests share: the hosted reader fragment, its page view and the page on show. */
abstract class ReaderScreens : ScreenTest() {

    protected fun fragment(activity: Activity) =
        (activity as ReaderActivity).supportFragmentManager.fragments.filterIsInstance<WelvaNoFragment>().first()

    protected fun readerView(activity: Activity): ReaderView = fragment(activity).requireView().findViewById<ReaderView>(R.id.reader_page_view)!!

    /** The page on show, after drawing the window once (a page turn finishes on a drawn frame). */
    protected fun page(activity: Activity): PageItem? {
        val decor = activity.window.decorView
        if (decor.width > 0) decor.draw(Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)))
        return readerView(activity).currentPageView?.currentPageItem
    }

    /** The alert dialog the reader shows (the last one, once it shows). */
    protected fun shownAlert(): AlertDialog {
        assertTrue("no dialog", until { ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing } })
        return ShadowDialog.getShownDialogs().last { it is AlertDialog && it.isShowing } as AlertDialog
    }

    /**
     * Opens the reader by the app's link with its first layout held back (a device may draw the reader's first frame after
     * its chapter has come) until [ready] holds and the main thread has handled what came by then; the reader then shows.
     */
    protected fun linkLaidOutAfter(url: String, ready: (WelvaNoFragment) -> Boolean): Activity {
        DeepLinkRouter.openUrlWithSource(app, url)
        val controller = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(app).nextStartedActivity.setClassName(app, ReaderActivity::class.java.name)).create().start().resume()
        assertTrue(until { ready(fragment(controller.get())) })
        shadowOf(Looper.getMainLooper()).idle()
        controller.visible()
        return controller.get()
    }

    protected fun awaitPage(activity: Activity, what: String, test: (PageItem) -> Boolean): PageItem {
        assertTrue("$what; shown: ${page(activity)}", until { page(activity)?.let(test) == true })
        return page(activity)!!
    }
}
