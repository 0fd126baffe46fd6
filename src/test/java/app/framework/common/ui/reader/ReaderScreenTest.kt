package app.framework.common.ui.reader

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.settings.CommonTwoDialog
import com.cozyread.app.R
import com.welvano.app.model.PageItem
import com.welvano.app.model.PageItem.PageStyle
import com.welvano.app.view.ScrollLayout
import group.deny.reader.config.getTextSize
import group.deny.reader.config.isNightTheme
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import stubs.server.LocalContentServer

/** The reader as the app opens it (deep link /novel/read/{book}[/{chapter}]), against the local server's seed. */
class ReaderScreenTest : ReaderScreens() {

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

    /** Drawn as a device draws (Skia): an unsized page view is not drawn at all. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun opensNewBookAtCoverAndTurnsToFirstChapter() {
        startAsGuest()
        // The book's contents synced first, as its download page does.
        RepositoryProvider.provideBookRepository().getBookAdStatus(101, true).blockingGet()
        val reader = link("cozyread://navigator/novel/read/101")
        awaitPage(reader, "the cover") { it.pageStyle == PageStyle.COVER }
        val cover = listOf("The Lantern Road", "Mara Quill", "a road that only appears at dusk")
        assertTrue("cover shows ${texts(reader.window.decorView)}", drawnUntil(reader) { cover.all { w -> texts(reader.window.decorView).any { it.contains(w) } } })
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

    /** A place read on another device (the server's read log) is offered when the book opens elsewhere; taking it opens that chapter. */
    @Test
    fun cloudReadPositionOffered() {
        startAsGuest()
        LocalContentServer.store.users.getValue(RepositoryProvider.getUserId()).readLogs[101] = stubs.server.ReadLog(101, 3, 0, System.currentTimeMillis())
        val reader = link("cozyread://navigator/novel/read/101/1")
        awaitText(reader, 1, "lamps")
        val dialog = shownAlert()
        assertTrue(texts(dialog.window!!.decorView).toString(), texts(dialog.window!!.decorView).any { it.contains("First Steps") })
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitText(reader, 3, "cobbles")
    }

    /** The chapter may come before the reader's first layout: it is laid out (measured with Skia, as a device measures) once the reader view has its size. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun opensChosenChapter() {
        startAsGuest()
        val reader = linkLaidOutAfter("cozyread://navigator/novel/read/101/3") { it.mViewModel.chapterReady.value?.imProvider is com.welvano.app.model.ChapterContent }
        awaitText(reader, 3, "cobbles became packed earth")
        assertTrue(readerView(reader).currentPageView!!.width > 0)
    }

    @Test
    fun reopensBookAtLastPosition() {
        val first = Robolectric.buildActivity(ReaderActivity::class.java, ReaderActivity.createIntent(app.also { startAsGuest() }, 102, 7)).setup()
        awaitText(first.get(), 7, "")
        awaitText(reopen(first, 102, 7), 7, "")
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
        // The drawer's header: the book and its chapter count; the bookmarks wait for their tab.
        assertTrue(texts(fragment(reader).mBinding.drawerPanel).containsAll(listOf("The Lantern Road", "5 chapters")))
        assertFalse(texts(fragment(reader).mBinding.drawerPanel).contains(reader.getString(R.string.no_bookmarks)))
        list.performItemClick(list, 2, 0)
        awaitText(reader, 3, "cobbles")
    }

    @Test
    fun bookmarkAddedListedRemoved() {
        val reader = open("cozyread://navigator/novel/read/101/2")
        awaitText(reader, 2, "river wall")
        val f = fragment(reader)
        f.mBinding.toolbar.menu.performIdentifierAction(R.id.reader_menu_more_bookmark, 0)
        f.mBinding.tableMark.performClick()
        f.mBinding.drawerLayout.open()
        val list: RecyclerView = f.mBinding.bookmarkList
        assertTrue(texts(list).toString(), drawnUntil(reader) { texts(list).contains("The Extra Lamp") })
        // Shown again, the menu's bookmark item offers removal on the bookmarked page.
        val item = f.mBinding.toolbar.menu.findItem(R.id.reader_menu_more_bookmark)
        if (f.mBinding.readerHeader.isShown) f.toggleMenu()
        assertTrue(drawnUntil(reader) { !f.mBinding.readerHeader.isShown })
        f.toggleMenu()
        assertTrue(drawnUntil(reader) { shadowOf(item.icon).createdFromResId == R.drawable.ic_reader_menu_remove_bookmark })
        list.getChildAt(0).performLongClick()
        var dialog: CommonTwoDialog? = null
        assertTrue(until { dialog = f.childFragmentManager.fragments.filterIsInstance<CommonTwoDialog>().firstOrNull(); dialog?.view != null })
        dialog!!.requireView().findViewById<View>(R.id.dialog_right_btn)!!.performClick()
        assertTrue(texts(list).toString(), drawnUntil(reader) { !texts(list).contains("The Extra Lamp") })
    }

    /**
     * Closes the reader, then opens the book again by its link without a chapter, once the position the reader saves
     * on closing (off the main thread) has landed, as it has by the time a reader opens the book again.
     */
    private fun reopen(reader: ActivityController<ReaderActivity>, bookId: Int, chapterId: Int): Activity {
        reader.pause().stop().destroy()
        val saved = { RepositoryProvider.provideBookRepository().getBookExtension(bookId).blockingGet().chapterId }
        assertTrue("saved chapter ${saved()}", until { saved() == chapterId })
        return link("cozyread://navigator/novel/read/$bookId")
    }

    private fun start(bookId: Int, chapterId: Int) =
        Robolectric.buildActivity(ReaderActivity::class.java, ReaderActivity.createIntent(app.also { startAsGuest() }, bookId, chapterId)).setup()

    @Test
    fun readingTimeReportedToServer() {
        val reader = open("cozyread://navigator/novel/read/104/17")
        awaitText(reader, 17, "")
        val user = LocalContentServer.store.users[RepositoryProvider.getUserId()]!!
        assertTrue("seconds read ${user.readSeconds}", until { user.readSeconds > 0 })
    }

    /** Closed before its first report (5 s after it opens), the reader leaves the seconds read to the report it starts on leaving. */
    @Test
    fun readingTimeReportedWhenReaderCloses() {
        val reader = start(104, 18)
        awaitText(reader.get(), 18, "")
        reader.pause().stop().destroy()
        val user = LocalContentServer.store.users[RepositoryProvider.getUserId()]!!
        assertTrue("seconds read ${user.readSeconds}", until { user.readSeconds > 0 })
    }

    /** The sign-in's history pull (started where a main screen hears the sign-in) clears the device's unsent reading history when it ends, so the reader opens once a started pull has. */
    @Test
    fun readingProgressSyncedToServer() {
        startAsGuest()
        val pull = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("BookHistoryPullWorker").get() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("history pull ${pull()}", until { pull().all { it.state.isFinished } })
        val reader = start(103, 12)
        awaitText(reader.get(), 12, "")
        reader.pause().stop().destroy()
        val user = LocalContentServer.store.users[RepositoryProvider.getUserId()]!!
        assertTrue("read log ${user.readLogs[103]?.chapterId}", until { user.readLogs[103]?.chapterId == 12 })
    }

    /** A tap in the middle of the page opens the menu; its Settings button the display settings. */
    private fun openSettings(reader: Activity): ReaderSettingView {
        tap(reader, 0.5f)
        val panel = fragment(reader).mBinding.readerSetting
        assertTrue("menu", drawnUntil(reader) { panel.isShown && fragment(reader).mBinding.toolbar.isShown })
        panel.settingsDisplayView.performClick()
        assertTrue("display settings", drawnUntil(reader) { panel.displayRoot.isShown })
        return panel
    }

    @Test
    fun fontSizeAndLineSpacingKeptAcrossRestart() {
        val first = start(102, 8)
        awaitText(first.get(), 8, "")
        val config = fragment(first.get()).mLayout.config
        val before = config.getTextSize()
        val panel = openSettings(first.get())
        panel.fontBigView.performClick()
        panel.findViewById<View>(R.id.reader_setting_line_1)!!.performClick()
        val after = config.getTextSize()
        val spacing = config.getLineSpaceExtra()
        assertTrue("$before -> $after", after > before)
        val again = reopen(first, 102, 8)
        awaitText(again, 8, "")
        assertEquals(after, fragment(again).mLayout.config.getTextSize())
        assertEquals(spacing, fragment(again).mLayout.config.getLineSpaceExtra())
        assertTrue(fragment(again).mBinding.readerSetting.findViewById<RadioButton>(R.id.reader_setting_line_1)!!.isChecked)
    }

    @Test
    fun themeAndPageTurnModeKeptAcrossRestart() {
        val first = start(105, 21)
        val reader = first.get()
        awaitText(reader, 21, "")
        val panel = openSettings(reader)
        panel.findViewById<View>(R.id.reader_setting_theme_6)!!.performClick()
        assertTrue(fragment(reader).mLayout.config.isNightTheme())
        // Each page-turn mode turns to the next chapter's page and back; the last one chosen stays.
        for (mode in listOf(R.id.reader_setting_animation_fade, R.id.reader_setting_animation_flip,
                R.id.reader_setting_animation_shift, R.id.reader_setting_animation_vertical)) {
            panel.findViewById<View>(mode)!!.performClick()
            tap(reader, 0.9f)
            awaitText(reader, 22, "")
            tap(reader, 0.1f)
            awaitText(reader, 21, "")
        }
        assertTrue(readerView(reader).animatorRender is ScrollLayout)
        val again = reopen(first, 105, 21)
        awaitText(again, 21, "")
        assertTrue(fragment(again).mLayout.config.isNightTheme())
        assertTrue(readerView(again).animatorRender is ScrollLayout)
    }

    /** A drag on the font-size bar that ends past its left edge takes the smallest size. */
    @Test
    fun fontBarDraggedPastItsLeftEdgeTakesTheSmallestSize() {
        val first = start(102, 8)
        awaitText(first.get(), 8, "")
        val config = fragment(first.get()).mLayout.config
        val before = config.getTextSize()
        val bar = openSettings(first.get()).fontProgress
        assertTrue("font bar laid out", drawnUntil(first.get()) { bar.width > 0 })
        val y = bar.height / 2f
        val t = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.width / 2f, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, -bar.width.toFloat(), y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, -bar.width.toFloat(), y, 0))
        assertEquals(1, bar.getProgress())
        assertTrue("$before -> ${config.getTextSize()}", config.getTextSize() < before)
    }
}
