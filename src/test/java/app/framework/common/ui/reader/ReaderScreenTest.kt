package app.framework.common.ui.reader

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import app.framework.common.ui.reader_group.WelvaNoFragment
import com.cozyread.app.R
import com.welvano.app.model.PageItem
import com.welvano.app.model.PageItem.PageStyle
import com.welvano.app.view.ReaderView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import host.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The reader as the app opens it (deep link /novel/read/{book}[/{chapter}]), against the local server's seed. */
class ReaderScreenTest : ScreenTest() {

    private fun fragment(activity: Activity) =
        (activity as ReaderActivity).supportFragmentManager.fragments.filterIsInstance<WelvaNoFragment>().first()

    private fun readerView(activity: Activity): ReaderView = fragment(activity).requireView().findViewById<ReaderView>(R.id.reader_page_view)!!

    /** The page on show, after drawing the window once (a page turn finishes on a drawn frame). */
    private fun page(activity: Activity): PageItem? {
        val decor = activity.window.decorView
        if (decor.width > 0) decor.draw(Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)))
        return readerView(activity).currentPageView?.currentPageItem
    }

    private fun awaitPage(activity: Activity, what: String, test: (PageItem) -> Boolean): PageItem {
        assertTrue("$what; shown: ${page(activity)}", until { page(activity)?.let(test) == true })
        return page(activity)!!
    }

    private fun awaitText(activity: Activity, chapterId: Int, text: String) =
        awaitPage(activity, "chapter $chapterId showing '$text'") { it.pageStyle == PageStyle.CONTENT && it.chapterId == chapterId && it.pageContent.contains(text) }

    /** A tap on the reader at a fraction of its width, half way down, once no chapter is loading (turns wait for that). */
    private fun tap(activity: Activity, atWidth: Float) {
        assertTrue(until { page(activity); !fragment(activity).mBinding.readerLoading.isShown })
        val view = readerView(activity)
        val x = view.width * atWidth
        val y = view.height / 2f
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    private fun open(url: String): Activity {
        startAsGuest()
        return link(url)
    }

    @Test
    fun opensNewBookAtCoverAndTurnsToFirstChapter() {
        val reader = open("cozyread://navigator/novel/read/101")
        awaitPage(reader, "the cover") { it.pageStyle == PageStyle.COVER }
        tap(reader, 0.9f)
        awaitText(reader, 1, "lamps along Weir Street")
    }

    @Test
    fun turnsPagesAcrossChapterEnds() {
        val reader = open("cozyread://navigator/novel/read/101/2")
        awaitText(reader, 2, "It stood at the end of the street")
        tap(reader, 0.9f)
        awaitText(reader, 3, "cobbles became packed earth")
        tap(reader, 0.1f)
        awaitText(reader, 2, "Its light was green")
    }

    @Test
    fun opensChosenChapter() {
        awaitText(open("cozyread://navigator/novel/read/101/3"), 3, "cobbles became packed earth")
    }

    @Test
    fun reopensBookAtLastPosition() {
        val first = Robolectric.buildActivity(ReaderActivity::class.java, ReaderActivity.createIntent(app.also { startAsGuest() }, 102, 7)).setup()
        awaitText(first.get(), 7, "")
        first.pause().stop().destroy()
        awaitText(link("cozyread://navigator/novel/read/102"), 7, "")
    }

    @Test
    fun lockedChapterStaysLockedWithoutFunds() {
        val reader = open("cozyread://navigator/novel/read/101/4")
        val page = awaitPage(reader, "chapter 4 locked") { it.chapterId == 4 && it.pageStyle != PageStyle.LOADING }
        assertTrue(page.toString(), page.pageStyle == PageStyle.UNLOCK || page.pageStyle == PageStyle.PAYMENT)
        assertFalse(page.pageContent.contains("grandmother"))
    }

    /** Draws the window, then waits for [done] (animations, drawers and page turns go on with drawn frames). */
    private fun drawnUntil(activity: Activity, done: () -> Boolean) = until { page(activity); done() }

    @Test
    fun contentsDrawerOpensChapter() {
        val reader = open("cozyread://navigator/novel/read/101/1")
        awaitText(reader, 1, "lamps")
        fragment(reader).mBinding.readerSetting.findViewById<View>(R.id.reader_setting_catalog)!!.performClick()
        val list = fragment(reader).mBinding.catalogList
        assertTrue(drawnUntil(reader) { fragment(reader).mBinding.drawerLayout.isDrawerOpen(fragment(reader).mBinding.drawerPanel) && texts(list).contains("First Steps") })
        list.performItemClick(list, 2, 0)
        awaitText(reader, 3, "cobbles")
    }

    @Test
    fun bookmarkAddedAndListed() {
        val reader = open("cozyread://navigator/novel/read/101/2")
        awaitText(reader, 2, "river wall")
        val f = fragment(reader)
        f.mBinding.toolbar.menu.performIdentifierAction(R.id.reader_menu_more_bookmark, 0)
        f.mBinding.tableMark.performClick()
        f.mBinding.drawerLayout.open()
        val list: RecyclerView = f.mBinding.bookmarkList
        assertTrue(texts(list).toString(), drawnUntil(reader) { texts(list).contains("The Extra Lamp") })
    }
}
