package app.framework.common.ui.library

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.library.dialog.DialogSixItem
import app.framework.common.ui.library.dialog.LibraryRecommendDialog
import app.framework.common.ui.main.MainActivity
import app.framework.common.ui.reader.ReaderActivity
import com.cozyread.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import host.ScreenTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalContentServer

/** The shelf's recommendation dialog, as a new account's empty shelf opens it, against the local content server. */
class LibraryRecommendDialogTest : ScreenTest() {

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private fun bookList(main: MainActivity) = all(main.supportFragmentManager).filterIsInstance<LibraryRecommendDialog>().firstOrNull()?.view
        ?.findViewById<RecyclerView>(R.id.rv_recommend_book_list)

    /** The dialog's card of the book [name], once the dialog is up and its list has come to the card. */
    private fun card(main: MainActivity, name: String): DialogSixItem {
        assertTrue("no card of $name", until { shownCard(main, name) != null })
        return shownCard(main, name)!!
    }

    private fun shownCard(main: MainActivity, name: String) = bookList(main)?.let { l ->
        (0 until l.childCount).map(l::getChildAt).filterIsInstance<DialogSixItem>().firstOrNull { it.book.name == name }
    }

    /** The empty shelf shows the server's books for a new shelf; one is added to the shelf from its card, another opens in the reader. */
    @Test
    fun emptyShelfShowsTheDialog_itsBooksAreAddedOrOpened() {
        startAsGuest()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.findViewById<BottomNavigationView>(R.id.main_home_navigation)!!.selectedItemId = R.id.main_bottom_nav_library
        // The server's books for a new shelf, the best rated first, one card a page.
        val first = card(main, "Letters to Juniper Lane")
        first.findViewById<TextView>(R.id.btn_add_library)!!.performClick()
        val shelf = RepositoryProvider.provideBookShelfRepository()
        assertTrue(until { shelf.getBookShelf().blockingFirst().any { it.bookShelf.bookId == 105 } })
        assertTrue(until { LocalContentServer.store.users.getValue(RepositoryProvider.getUserId()).shelf.any { it.bookId == 105 } })
        // The card now tells the book is on the shelf.
        assertTrue(until { shownCard(main, "Letters to Juniper Lane")!!.findViewById<TextView>(R.id.btn_add_library)!!.let { !it.isEnabled && it.text == app.getString(R.string.reader_setting_added) } })

        bookList(main)!!.scrollToPosition(1)
        card(main, "The Lantern Road").getChildAt(0).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertTrue(next.component!!.className == ReaderActivity::class.java.name && next.getIntExtra("book_id", 0) == 101)
    }

    /** The dialog is made again with its books when the screen is made again from its saved state (a rotation). */
    @Test
    fun dialogKeepsItsBooksWhenTheScreenIsRecreated() {
        startAsGuest()
        val screen = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        screen.get().findViewById<BottomNavigationView>(R.id.main_home_navigation)!!.selectedItemId = R.id.main_bottom_nav_library
        card(screen.get(), "Letters to Juniper Lane")
        screen.recreate()
        card(screen.get(), "Letters to Juniper Lane")
    }
}
