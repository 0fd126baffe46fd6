package app.framework.common.ui.library

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.ui.history.HistoryDeleteDialog
import app.framework.common.ui.library.dialog.LibraryDeleteDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.library.dialog.LibrarySortDialog
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.home.epoxy_models.LoadMoreEndedItemModel
import app.framework.common.ui.main.MainActivity
import app.framework.common.ui.search.SearchActivity
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.cozyread.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import host.Finger
import host.ScreenTest
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.view.ViewGroup
import android.widget.TextView
import app.framework.common.ui.search.result.SearchResultFragment
import group.deny.app.data.worker.WorkScheduler
import stubs.server.LocalContentServer
import stubs.server.ShelfEntry
import stubs.server.Folder
import app.book.BookLibraryEntity
import app.framework.common.ui.library.dialog.LibraryFilterDialog
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.reader.ReaderActivity
import io.reactivex.Completable
import android.os.SystemClock
import android.view.MotionEvent
import io.reactivex.schedulers.Schedulers
import org.robolectric.shadows.ShadowToast

/** The shelf tab, the search and chapter-download screens as the app opens them, against the local content server. */
class LibrarySearchScreensTest : ScreenTest() {

    @Test
    fun bookAddedFromDetailIsOnTheShelfTab() {
        startAsGuest()
        BookDetailActivity.start(app, "102", "test")
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        awaitText(detail, "Salt and Sorcery")
        detail.findViewById<View>(R.id.cl_add_library)!!.performClick()

        val main = openShelf()
        assertTrue(until { "Salt and Sorcery" in shelfNames(main) })
    }

    /** The main screen on its shelf tab. */
    private fun openShelf(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.findViewById<BottomNavigationView>(R.id.main_home_navigation)!!.selectedItemId = R.id.main_bottom_nav_library
        return main
    }

    /** The names of the books on the shelf, in its order (recommended books aside). */
    private fun shelfNames(main: MainActivity): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.id == R.id.item_shelf_name && v is TextView && v.isShown) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        main.findViewById<View>(R.id.shelf_list)?.let(::walk)
        return out
    }

    @Test
    fun searchHintShowsTheServersHotWords() {
        startAsGuest()
        val activity = Robolectric.buildActivity(SearchActivity::class.java, Intent(app, SearchActivity::class.java)).setup().get()
        // The hint page's hot words are the most read books' names.
        awaitText({ activity.findViewById<View>(R.id.search_hot_container) }, "Letters to Juniper Lane")
    }

    private fun search(): SearchActivity {
        startAsGuest()
        return Robolectric.buildActivity(SearchActivity::class.java, Intent(app, SearchActivity::class.java)).setup().get()
    }

    /** Types [word] and presses the action key the search box's keyboard shows. */
    private fun searchFor(activity: SearchActivity, word: String) {
        val box = activity.findViewById<EditText>(R.id.search_view)!!
        box.requestFocus()
        box.setText(word)
        box.onEditorAction(box.imeOptions and EditorInfo.IME_MASK_ACTION)
    }

    @Test
    fun searchByNameListsTheBooksFound_thenTheEndOfTheList() {
        val activity = search()
        searchFor(activity, "the")
        awaitText({ activity.findViewById<View>(R.id.search_result_list) }, "The Lantern Road", "The Clockmaker's Alibi")
        // The next page after the last book is empty: the list ends there.
        val list = activity.findViewById<RecyclerView>(R.id.search_result_list)!!
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        val adapter = list.adapter as EpoxyControllerAdapter
        assertTrue(until { adapter.getModelAtPosition(adapter.itemCount - 1) is LoadMoreEndedItemModel })
    }

    @Test
    fun searchHistoryKeepsTheWordsSearched_andClearsThem() {
        val activity = search()
        searchFor(activity, "Harlow")
        awaitText({ activity.findViewById<View>(R.id.search_result_list) }, "Fog over Harlow")
        val again = search()
        awaitText({ again.findViewById<View>(R.id.search_history_container) }, "Harlow")
        again.findViewById<View>(R.id.search_history_clear_all)!!.performClick()
        assertTrue(until { !again.findViewById<View>(R.id.search_history_container)!!.isShown })
    }

    /** A word typed and left (the box loses focus) is kept in the history too; the names found end with the footer naming it (the last word typed). */
    @Test
    fun typedWordIsKeptWhenTheBoxIsLeft_andTheNamesFoundEndWithTheFooter() {
        val activity = search()
        val box = activity.findViewById<EditText>(R.id.search_view)!!
        box.requestFocus()
        box.setText("Zebra")
        awaitText(activity, activity.getString(R.string.search_not_found_tip_1, "Zebra"))
        box.setText("Juniper")
        awaitText(activity, activity.getString(R.string.search_not_found_tip_1, "Juniper"))
        box.clearFocus()
        awaitText({ search().findViewById<View>(R.id.search_history_container) }, "Juniper")
    }

    /** The book page's download lists the server's choices, each with its chapters, and picking one offers its download. */
    @Test
    fun chapterDownloadOffersTheServersChoices() {
        startAsGuest()
        val detail = link("cozyread://navigator/novel/detail/101")
        awaitText(detail, "The Lantern Road")
        press(detail, "Download")
        val download = startNext()
        val one = download.getString(R.string.download_chapter_num_next, "1")
        val five = download.getString(R.string.download_chapter_num_next, "5")
        awaitText(download, one, five, download.getString(R.string.download_list_download_desc, "Next chapter"))
    }

    /** The book page's download screen, once the chosen choice's button is styled for the signed-in reader. */
    private fun openDownload(): FragmentActivity {
        startAsGuest()
        val detail = link("cozyread://navigator/novel/detail/101")
        awaitText(detail, "The Lantern Road")
        press(detail, "Download")
        val download = startNext() as FragmentActivity
        awaitText(download, download.getString(R.string.detail_download))
        return download
    }

    /** Downloading the free next chapter stores it (and only it) for offline reading. */
    @Test
    fun chosenChaptersAreDownloadedForOfflineReading() {
        val download = openDownload()
        press(download, download.getString(R.string.detail_download))
        assertTrue(until { RepositoryProvider.provideBookRepository().getDownloadChapters(101) == listOf(1) })
    }

    /**
     * The download dialog opens the manager, which lists the book: a press opens it in the reader; in edit mode a press
     * chooses it (delete counts it) and another unchooses it; the manager deletes it with its chapters.
     */
    @Test
    fun downloadManagerListsTheBook_opensOrChoosesItOnAPress_andDeletesIt() {
        val download = openDownload()
        press(download, download.getString(R.string.detail_download))
        val books = RepositoryProvider.provideBookRepository()
        assertTrue(until { books.getDownloadChapters(101).isNotEmpty() })
        shown(download, NormalDialog::class.java).findViewById<View>(R.id.negative)!!.performClick()
        val manage = startNext() as FragmentActivity
        val list = manage.findViewById<RecyclerView>(R.id.download_list)!!
        awaitText({ list }, "The Lantern Road", manage.getString(R.string.download_list_chapter_downloaded, 1))
        touch(list, "The Lantern Road")
        val reader = shadowOf(manage).nextStartedActivity
        assertTrue(reader.component!!.className == ReaderActivity::class.java.name && reader.getIntExtra("book_id", 0) == 101)
        manage.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.edit_menu, 0)
        touch(list, "The Lantern Road")
        awaitText(manage, manage.getString(R.string.download_delete_num, "1"))
        touch(list, "The Lantern Road")
        assertTrue(until { !manage.findViewById<View>(R.id.download_delete_checkbox)!!.isEnabled } && shadowOf(manage).nextStartedActivity == null)
        manage.findViewById<View>(R.id.select_all_group)!!.performClick()
        manage.findViewById<View>(R.id.task_delete)!!.performClick()
        shown(manage, NormalDialog::class.java).findViewById<View>(R.id.positive)!!.performClick()
        assertTrue(until { books.getDownloadChapters(101).isEmpty() })
    }

    /** Cancel on a book downloading in the manager stops its download after the chapter it is on; that chapter is kept. */
    @Test
    fun cancelInTheDownloadManagerStopsTheDownload_keepingTheChaptersDone() {
        startAsGuest()
        val detail = link("cozyread://navigator/novel/detail/107")
        awaitText(detail, "The Ferry at Low Tide")
        press(detail, "Download")
        val download = startNext() as FragmentActivity
        val choices = download.findViewById<RecyclerView>(R.id.download_list_view)!!
        val three = download.getString(R.string.download_chapter_num_next, "3")
        awaitText({ choices }, three)
        touch(choices, three)
        awaitText(download, download.getString(R.string.detail_download))
        // The first chapter's answer waits at the server until Cancel is pressed.
        val release = java.util.concurrent.CountDownLatch(1)
        LocalContentServer.beforeServe = { if (it.startsWith("/v1/chapter2/107/")) release.await() }
        try {
            press(download, download.getString(R.string.detail_download))
            shown(download, NormalDialog::class.java).findViewById<View>(R.id.negative)!!.performClick()
            val manage = startNext() as FragmentActivity
            val list = manage.findViewById<RecyclerView>(R.id.download_list)!!
            awaitText({ list }, "The Ferry at Low Tide", manage.getString(R.string.download_list_chapter_downloading, 3))
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            val at = android.graphics.Rect().also { manage.findViewById<View>(R.id.download_item_cancel)!!.getGlobalVisibleRect(it) }
            Finger.touch(manage.window.decorView, at.exactCenterX(), at.exactCenterY())
            release.countDown()
            awaitText({ list }, manage.getString(R.string.download_list_chapter_downloaded, 1))
            assertEquals(1, RepositoryProvider.provideBookRepository().getDownloadChapters(107).size)
            assertTrue(shadowOf(manage).nextStartedActivity == null)
        } finally {
            release.countDown()
            LocalContentServer.beforeServe = {}
        }
    }

    private fun addToShelf(id: String, name: String) {
        BookDetailActivity.start(app, id, "test")
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        awaitText(detail, name)
        detail.findViewById<View>(R.id.cl_add_library)!!.performClick()
    }

    /** The shelf sorts by last update and by last reading from its menu, and deletes the books selected in edit mode. */
    @Test
    fun shelfSortsByUpdate_andReadingTime_andDeletesTheSelectedBooks() {
        startAsGuest()
        addToShelf("105", "Letters to Juniper Lane")
        addToShelf("102", "Salt and Sorcery")
        val main = openShelf()
        // The books' names in the shelf's order.
        val names = { shelfNames(main) }
        assertTrue(until { names().toSet() == setOf("Letters to Juniper Lane", "Salt and Sorcery") })
        // Salt and Sorcery was read last.
        val uid = RepositoryProvider.getUserId()
        val library = RepositoryProvider.provideBookShelfRepository().store.database.databaseHolder.database.progressDao()
        Completable.fromAction {
            mapOf(105 to 1_000L, 102 to 2_000L).forEach { (id, time) ->
                library.insert((library.findOne(uid, id) ?: BookLibraryEntity(bookId = id, uid = uid)).apply { readTime = time })
            }
        }.subscribeOn(Schedulers.io()).blockingAwait()
        val menu = main.findViewById<Toolbar>(R.id.toolbar)!!.menu
        fun sortBy(choice: Int) {
            all(main.supportFragmentManager).filterIsInstance<DialogFragment>().forEach { it.dismiss() }
            assertTrue(until { all(main.supportFragmentManager).none { it is DialogFragment } })
            menu.findItem(R.id.bookshelf_manager_more).actionView!!.performClick()
            shown(main, LibraryMoreDialog::class.java).findViewById<View>(R.id.lib_sort)!!.performClick()
            shown(main, LibrarySortDialog::class.java).findViewById<View>(choice)!!.performClick()
        }
        sortBy(R.id.dialog_library_more_time_updated)
        // Juniper Lane came out later than Salt and Sorcery.
        assertTrue(until { names() == listOf("Letters to Juniper Lane", "Salt and Sorcery") })
        sortBy(R.id.dialog_library_more_recent_reading)
        assertTrue(until { names() == listOf("Salt and Sorcery", "Letters to Juniper Lane") })

        menu.findItem(R.id.bookshelf_manager_edit).actionView!!.performClick()
        main.findViewById<View>(R.id.shelf_select_all)!!.performClick()
        main.findViewById<View>(R.id.shelf_delete)!!.performClick()
        val delete = shown(main, LibraryDeleteDialog::class.java)
        awaitText({ delete }, main.getString(R.string.library_delete_dialog_hint))
        delete.findViewById<View>(R.id.check_delete_reader)!!.performClick()
        delete.findViewById<View>(R.id.dialog_library_delete)!!.performClick()
        assertTrue(until { names().isEmpty() })
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** The view of the dialog of that type the screen shows, once it is up. */
    private fun shown(activity: FragmentActivity, type: Class<out DialogFragment>): View {
        var view: View? = null
        assertTrue("no ${type.simpleName}", until { view = all(activity.supportFragmentManager).filterIsInstance(type).lastOrNull()?.view; view != null })
        return view!!
    }

    /** The delete dialog's choice is kept: "keep reading records" leaves the book's downloaded chapters, the other removes them; each delete is confirmed. */
    @Test
    fun shelfDeleteKeepsOrRemovesTheDownloads_asTheDialogChooses() {
        startAsGuest()
        addToShelf("105", "Letters to Juniper Lane")
        addToShelf("102", "Salt and Sorcery")
        val books = RepositoryProvider.provideBookRepository()
        Completable.fromAction { listOf(105, 102).forEach { books.saveDownloadChapters(it, listOf(1)) } }.subscribeOn(Schedulers.io()).blockingAwait()
        val main = openShelf()
        assertTrue(until { shelfNames(main).size == 2 })
        main.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.bookshelf_manager_edit).actionView!!.performClick()
        fun delete(name: String, choice: Int) {
            touch(main.findViewById<RecyclerView>(R.id.shelf_list)!!, name)
            main.findViewById<View>(R.id.shelf_delete)!!.performClick()
            val dialog = shown(main, LibraryDeleteDialog::class.java)
            dialog.findViewById<View>(choice)!!.performClick()
            dialog.findViewById<View>(R.id.dialog_library_delete)!!.performClick()
            assertTrue(until { name !in shelfNames(main) })
            assertEquals(app.getString(R.string.delete_successful), ShadowToast.getTextOfLatestToast())
        }
        delete("Letters to Juniper Lane", R.id.check_delete_none_reader)
        assertEquals(listOf(1), books.getDownloadChapters(105))
        delete("Salt and Sorcery", R.id.check_delete_reader)
        assertTrue(until { books.getDownloadChapters(102).isEmpty() })
    }

    /** "Remove update marks" in the shelf's menu clears the marks where the shelf keeps them, not just on screen. */
    @Test
    fun removingTheUpdateMarksIsSaved() {
        val main = shelfWithSaltAndSorcery()
        val dao = RepositoryProvider.provideBookShelfRepository().store.database.databaseHolder.database.readingStatsDao()
        val uid = RepositoryProvider.getUserId()
        fun marked() = io.reactivex.Single.fromCallable { dao.findByBook(uid).single { it.bookId == 102 }.bookUpdateState }.subscribeOn(Schedulers.io()).blockingGet()
        Completable.fromAction { dao.insert(dao.findByBook(uid).single { it.bookId == 102 }.apply { bookUpdateState = true }) }.subscribeOn(Schedulers.io()).blockingAwait()
        assertTrue(until { main.findViewById<View>(R.id.iv_updated_logo)?.isShown == true })
        main.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.bookshelf_manager_more).actionView!!.performClick()
        shown(main, LibraryMoreDialog::class.java).findViewById<View>(R.id.lib_remove_mark)!!.performClick()
        assertTrue(until { !marked() && main.findViewById<View>(R.id.iv_updated_logo)?.isShown != true })
    }

    /** The shelf's history lists the books read (here on another device: the server's log, pulled as the history opens), and deletes them. */
    @Test
    fun readingHistoryListsTheBooksRead_andDeletesThem() {
        startAsGuest()
        RepositoryProvider.provideBookRepository().saveCloudHistory(arrayListOf("101_2_5")).blockingGet()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.findViewById<BottomNavigationView>(R.id.main_home_navigation)!!.selectedItemId = R.id.main_bottom_nav_library
        assertTrue(until { main.findViewById<Toolbar>(R.id.toolbar)?.menu?.findItem(R.id.bookshelf_manager_histroy)?.actionView != null })
        main.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.bookshelf_manager_histroy).actionView!!.performClick()
        val history = startNext(main) as FragmentActivity
        awaitText(history, "The Lantern Road")
        history.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.menu_edit, 0)
        history.findViewById<View>(R.id.select_all_group)!!.performClick()
        history.findViewById<View>(R.id.history_delete)!!.performClick()
        shown(history, HistoryDeleteDialog::class.java).findViewById<View>(R.id.dialog_library_delete)!!.performClick()
        assertTrue(until { "The Lantern Road" !in texts(history.window.decorView) })
    }

    /** The results' filter panel narrows the books found to the status chosen; the chip it leaves clears it again. */
    @Test
    fun searchFilterNarrowsTheResults_andItsChipClearsIt() {
        val activity = search()
        searchFor(activity, "magic")
        val list = { activity.findViewById<View>(R.id.search_result_list) }
        awaitText(list, "The Lantern Road", "Salt and Sorcery")
        val result = filterSearchResults(activity, "Completed")
        // Salt and Sorcery is completed, The Lantern Road still comes out.
        assertTrue(until { texts(list()).let { "Salt and Sorcery" in it && "The Lantern Road" !in it } })
        val chips = result.requireView().findViewById<ViewGroup>(R.id.filter_group)!!
        assertTrue(texts(chips).contains("Completed"))
        chips.getChildAt(0).findViewById<View>(R.id.item_clear)!!.performClick()
        awaitText(list, "The Lantern Road", "Salt and Sorcery")
    }

    /** Searching with the box emptied runs no search: the results close and the hint page is back. */
    @Test
    fun emptyQueryClosesTheResults() {
        val activity = search()
        searchFor(activity, "magic")
        awaitText({ activity.findViewById<View>(R.id.search_result_list) }, "Salt and Sorcery")
        searchFor(activity, "")
        assertTrue(until { activity.supportFragmentManager.findFragmentByTag("SearchResultFragment") == null })
        awaitText({ activity.findViewById<View>(R.id.search_hot_container) }, "Letters to Juniper Lane")
    }

    private fun me() = LocalContentServer.store.users.getValue(RepositoryProvider.getUserId())

    /** Waits until the shelf pull the sign-in started has ended (with its first push). */
    private fun awaitShelfPull() = assertTrue(until {
        WorkScheduler.workManager.getWorkInfosForUniqueWork("BookshelfPullWorker").get().all { it.state.isFinished }
    })

    /** A book added on its page reaches the server's shelf; a book put on the server's shelf elsewhere shows on the shelf tab once it syncs. */
    @Test
    fun shelfSyncsWithTheServer() {
        startAsGuest()
        awaitShelfPull()
        addToShelf("102", "Salt and Sorcery")
        assertTrue(until { me().shelf.any { it.bookId == 102 } })
        // Another device of the account adds a book.
        synchronized(LocalContentServer.store) { me().shelf += ShelfEntry(106, 0f, 0f, 0, null) }
        val main = openShelf()
        assertTrue(until { shelfNames(main).toSet() == setOf("A Summer of Small Hours", "Salt and Sorcery") })
    }

    /** The filter "updated today" keeps only the shelf's books updated today; "all" brings the others back. */
    @Test
    fun shelfFilterKeepsTheBooksUpdatedToday() {
        startAsGuest()
        addToShelf("105", "Letters to Juniper Lane")
        addToShelf("102", "Salt and Sorcery")
        val main = openShelf()
        assertTrue(until { shelfNames(main).size == 2 })
        awaitShelfPull()
        // Salt and Sorcery got a chapter today.
        val dao = RepositoryProvider.provideBookShelfRepository().store.database.databaseHolder.database.readingStatsDao()
        Completable.fromAction {
            dao.insert(dao.findByBook(RepositoryProvider.getUserId()).single { it.bookId == 102 }.apply { bookUpdate = System.currentTimeMillis() / 1000 })
        }.subscribeOn(Schedulers.io()).blockingAwait()
        val more = main.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.bookshelf_manager_more).actionView!!
        more.performClick()
        shown(main, LibraryMoreDialog::class.java).findViewById<View>(R.id.lib_filters)!!.performClick()
        shown(main, LibraryFilterDialog::class.java).findViewById<View>(R.id.dialog_library_more_updated_today)!!.performClick()
        assertTrue(until { shelfNames(main) == listOf("Salt and Sorcery") })
        // The more dialog is closed and opened again.
        all(main.supportFragmentManager).filterIsInstance<LibraryMoreDialog>().forEach { it.dismiss() }
        assertTrue(until { all(main.supportFragmentManager).none { it is LibraryMoreDialog } })
        more.performClick()
        shown(main, LibraryMoreDialog::class.java).findViewById<View>(R.id.lib_filters)!!.performClick()
        shown(main, LibraryFilterDialog::class.java).findViewById<View>(R.id.dialog_library_more_all)!!.performClick()
        assertTrue(until { shelfNames(main).size == 2 })
    }

    /** A long press on a shelf book opens its info sheet, whose detail action opens the book's page. */
    @Test
    fun longPressOnAShelfBookShowsItsInfo() {
        val main = shelfWithSaltAndSorcery()
        touch(main.findViewById<RecyclerView>(R.id.shelf_list)!!, "Salt and Sorcery", held = true)
        val info = shown(main, LibraryBookInfoDialog::class.java)
        assertTrue(info.findViewById<TextView>(R.id.book_title)!!.text == "Salt and Sorcery")
        // Not read yet: the place kept is the first chapter.
        val latest = info.findViewById<TextView>(R.id.book_latest_reading)!!.text.toString()
        assertTrue(latest, latest == app.getString(R.string.dialog_book_info_latest_read, 1) && latest.contains("1"))
        info.findViewById<View>(R.id.action_book_detail)!!.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertTrue(next.component!!.className == BookDetailActivity::class.java.name && next.getStringExtra("book_id") == "102")
    }

    /** The shelf tab, opened from the main screen, holding Salt and Sorcery alone. */
    private fun shelfWithSaltAndSorcery(): MainActivity {
        startAsGuest()
        addToShelf("102", "Salt and Sorcery")
        val main = openShelf()
        assertTrue(until { shelfNames(main) == listOf("Salt and Sorcery") })
        return main
    }

    /** Touches [text]'s row of [list]: a tap (a while after any tap before, so not as a double tap), or held for a second. */
    private fun touch(list: RecyclerView, text: String, held: Boolean = false) {
        if (!held) shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val row = (0 until list.childCount).map(list::getChildAt).first { find(it, text) != null }
        val (x, y) = row.left + row.width / 2f to row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        if (held) shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        list.dispatchTouchEvent(MotionEvent.obtain(t, if (held) SystemClock.uptimeMillis() else t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** A tap on a shelf book opens it in the reader; in edit mode a tap selects it instead (delete turns on) and opens nothing. */
    @Test
    fun tapOnAShelfBookOpensTheReader_orSelectsItWhileEditing() {
        val main = shelfWithSaltAndSorcery()
        val list = main.findViewById<RecyclerView>(R.id.shelf_list)!!
        touch(list, "Salt and Sorcery")
        val next = shadowOf(main).nextStartedActivity
        assertTrue(next.component!!.className == ReaderActivity::class.java.name && next.getIntExtra("book_id", 0) == 102)

        main.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.bookshelf_manager_edit).actionView!!.performClick()
        val delete = main.findViewById<View>(R.id.shelf_delete)!!
        assertTrue(until { !delete.isEnabled })
        touch(list, "Salt and Sorcery")
        assertTrue(until { delete.isEnabled })
        assertTrue(shadowOf(main).nextStartedActivity == null)
    }

    /** A folder on the account's shelf shows as one row with its name and its book's cover; the book has no row of its own. */
    @Test
    fun aFolderShowsOnTheShelfWithItsBook() {
        startAsGuest()
        // The shelf's first pull (and the push after it) is over.
        openShelf()
        assertTrue(until { me().shelfPulled })
        awaitShelfPull()
        synchronized(LocalContentServer.store) {
            me().folders += Folder("Mysteries", "Mysteries", 1f, 0)
            me().shelf += ShelfEntry(104, 0f, 0f, 0, "Mysteries")
            me().shelf += ShelfEntry(106, 2f, 0f, 0, null)
        }
        val main = openShelf()
        fun folderRow() = main.findViewById<RecyclerView>(R.id.shelf_list)?.let { list -> (0 until list.childCount).map(list::getChildAt) }?.firstOrNull { it.findViewById<View>(R.id.item_shelf_name_folder)?.isShown == true }
        assertTrue(until { shelfNames(main) == listOf("A Summer of Small Hours") && folderRow() != null })
        val folder = folderRow()!!
        assertEquals("Mysteries", folder.findViewById<TextView>(R.id.item_shelf_name_folder)!!.text.toString())
        // One book: the first cover slot shows, the second stays hidden.
        assertTrue(folder.findViewById<View>(R.id.item_shelf_folder_cover1)!!.isShown && !folder.findViewById<View>(R.id.item_shelf_folder_cover2)!!.isShown)
    }

    /** An empty shelf offers the server's recommended books; a tap opens one in the reader. */
    @Test
    fun emptyShelfOffersRecommendedBooks() {
        startAsGuest()
        val main = openShelf()
        awaitText({ main.findViewById<View>(R.id.shelf_list) }, "The Lantern Road")
        press(main, "The Lantern Road")
        val next = shadowOf(main).nextStartedActivity
        assertTrue(next.component!!.className == ReaderActivity::class.java.name && next.getIntExtra("book_id", 0) == 101)
    }

    /**
     * After the first sync, a pull makes the local shelf the server's: a book gone from the server's shelf leaves it,
     * a new one joins, and a book with more chapters than this device saw is marked updated.
     */
    @Test
    fun shelfPullMergesTheServersShelf() {
        startAsGuest()
        awaitShelfPull()
        val shelf = RepositoryProvider.provideBookShelfRepository()
        shelf.addToDefaultLibrary(101).blockingAwait()
        shelf.addToDefaultLibrary(102).blockingAwait()
        assertTrue(shelf.pullCloudBookShelfAll(2, null).subscribeOn(Schedulers.io()).blockingGet() == null)
        synchronized(LocalContentServer.store) {
            me().shelf.removeIf { it.bookId == 101 }
            me().shelf += ShelfEntry(104, 0f, 0f, 0, null)
        }
        // This device last saw Salt and Sorcery with three chapters.
        val dao = shelf.store.database.databaseHolder.database.readingStatsDao()
        Completable.fromAction { dao.insert(dao.findByBook(RepositoryProvider.getUserId()).single { it.bookId == 102 }.apply { bookChapters = 3 }) }
            .subscribeOn(Schedulers.io()).blockingAwait()
        assertTrue(shelf.pullCloudBookShelfAll(2, null).subscribeOn(Schedulers.io()).blockingGet() == null)
        val local = shelf.getBookShelf().subscribeOn(Schedulers.io()).blockingFirst().map { it.bookShelf }
        assertEquals(setOf(102, 104), local.map { it.bookId }.toSet())
        assertTrue(local.single { it.bookId == 102 }.bookUpdateState && !local.single { it.bookId == 104 }.bookUpdateState)
    }

    /** A choice with locked chapters shows how many are locked and their price; with too few coins its button asks for coins. */
    @Test
    fun lockedChaptersInADownloadChoiceArePriced() {
        val download = openDownload()
        val five = download.getString(R.string.download_chapter_num_next, "5")
        // The book's five chapters, of which 4 and 5 cost 10 and 12 coins.
        awaitText(download, five, download.getString(R.string.download_list_desc, "All chapters"))
        val rows = download.findViewById<RecyclerView>(R.id.download_list_view)!!
        val row = rows.getChildAt(1)
        val (x, y) = row.left + row.width / 2f to row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        awaitText(download, download.getString(R.string.download_chapter_unlock_nums, "2"), "22", download.getString(R.string.subscribe_button_get_coins))
    }

    /** A tap on a book recommended by an empty search opens it once, also after the screen was left and came back. */
    @Test
    fun recommendedBookOfAnEmptySearchOpensOncePerTap() {
        startAsGuest()
        val screen = Robolectric.buildActivity(SearchActivity::class.java, Intent(app, SearchActivity::class.java)).setup()
        searchFor(screen.get(), "zzzz")
        val list = { screen.get().findViewById<RecyclerView>(R.id.state_empty_recommend) }
        awaitText(list, "The Lantern Road")
        val grid = list()!!.layoutManager
        // Coming back refreshes the hint page, which shows the recommendations again.
        screen.pause().resume()
        assertTrue(until { list()!!.layoutManager !== grid })
        touch(list()!!, "The Lantern Road")
        assertTrue(shadowOf(screen.get()).nextStartedActivity.component!!.className == ReaderActivity::class.java.name)
        assertTrue(shadowOf(screen.get()).nextStartedActivity == null)
    }

    /** Results shown stay when the screen is made again with its saved state (a rotation). */
    @Test
    fun searchResultsStayWhenTheScreenIsRecreated() {
        startAsGuest()
        val screen = Robolectric.buildActivity(SearchActivity::class.java, Intent(app, SearchActivity::class.java)).setup()
        searchFor(screen.get(), "magic")
        awaitText({ screen.get().findViewById<View>(R.id.search_result_list) }, "Salt and Sorcery")
        screen.recreate()
        awaitText({ screen.get().findViewById<View>(R.id.search_result_list) }, "Salt and Sorcery")
        assertTrue(screen.get().supportFragmentManager.findFragmentByTag("SearchResultFragment") != null)
    }
}
