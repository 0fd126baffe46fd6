package app.framework.common.ui.library

import android.content.Intent
import android.view.View
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.main.MainActivity
import app.framework.common.ui.search.SearchActivity
import com.cozyread.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import host.ScreenTest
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
}
