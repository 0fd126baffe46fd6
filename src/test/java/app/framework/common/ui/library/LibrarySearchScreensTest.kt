package app.framework.common.ui.library

import android.content.Intent
import android.view.View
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
import host.ScreenTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The shelf tab, the search and chapter-download screens as the app opens them, against the local content server. */
class LibrarySearchScreensTest : ScreenTest() {

    @Test
    fun bookAddedFromDetailIsOnTheShelfTab() {
        startAsGuest()
        BookDetailActivity.start(app, "102", "test")
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        awaitText(detail, "Salt and Sorcery")
        detail.findViewById<View>(R.id.cl_add_library)!!.performClick()

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.findViewById<BottomNavigationView>(R.id.main_home_navigation)!!.selectedItemId = R.id.main_bottom_nav_library
        awaitText(main, "Salt and Sorcery")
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
        press(download, one)
        awaitText(download, download.getString(R.string.detail_download))
    }
}
