package app.framework.common.ui.search

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.epoxy_models.LoadMoreEndedItemModel
import app.framework.common.ui.home.epoxy_models.LoadMoreFailedItemModel
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.search.result.SearchResultItemModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.cozyread.app.R
import host.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.Book
import stubs.server.Chapter
import stubs.server.LocalContentServer
import java.time.Duration

/** The search results' pages past the first, as the result list loads them on scrolling, against the local content server. */
class SearchPagingScreenTest : ScreenTest() {

    /** Puts [n] more books named "[word] Tale k" in the server's store, most read first. */
    private fun addBooks(word: String, n: Int, status: (Int) -> Int = { 1 }) = synchronized(LocalContentServer.store) {
        val store = LocalContentServer.store
        val like = store.book(101)
        @Suppress("UNCHECKED_CAST")
        (store.books as MutableList<Book>) += (1..n).map { k ->
            val id = store.id()
            Book(id, "$word Tale $k", like.author, like.genre, like.subclass, like.tags, status(k), like.seedScore,
                10_000 - k, like.words, like.intro, like.created, listOf(Chapter(id, id, 1, "One", "Text.", 0)))
        }
    }

    private fun searchFor(word: String): SearchActivity {
        startAsGuest()
        val activity = Robolectric.buildActivity(SearchActivity::class.java, Intent(app, SearchActivity::class.java)).setup().get()
        val box = activity.findViewById<EditText>(R.id.search_view)!!
        box.requestFocus()
        box.setText(word)
        box.onEditorAction(box.imeOptions and EditorInfo.IME_MASK_ACTION)
        return activity
    }

    private fun list(activity: SearchActivity) = activity.findViewById<RecyclerView>(R.id.search_result_list)!!

    /** The books the result list holds, in its order. */
    private fun names(activity: SearchActivity): List<String> {
        val adapter = activity.findViewById<RecyclerView>(R.id.search_result_list)?.adapter as? EpoxyControllerAdapter ?: return emptyList()
        return (0 until adapter.itemCount).map(adapter::getModelAtPosition).filterIsInstance<SearchResultItemModel>().map { it.book.name }
    }

    private fun scrollToEnd(activity: SearchActivity) = list(activity).run { scrollToPosition(adapter!!.itemCount - 1) }

    private fun ended(activity: SearchActivity) = (list(activity).adapter as EpoxyControllerAdapter).let {
        it.itemCount > 0 && it.getModelAtPosition(it.itemCount - 1) is LoadMoreEndedItemModel
    }

    /** The first page holds the server's 20 books; scrolling to its end adds the next page below them. */
    @Test
    fun scrollingToTheEndAddsTheNextPage() {
        addBooks("Wyvern", 25)
        val activity = searchFor("Wyvern")
        // The page asked next may already have come: the list shows its end at once on a tall screen.
        assertTrue(until { names(activity).take(20) == (1..20).map { "Wyvern Tale $it" } })
        scrollToEnd(activity)
        assertTrue(until { names(activity) == (1..25).map { "Wyvern Tale $it" } })
    }

    /** Once a page comes back empty the list has ended: scrolling again asks the server for no further page. */
    @Test
    fun theEndOfTheResultsEndsThePaging() {
        addBooks("Gryphon", 22)
        val activity = searchFor("Gryphon")
        assertTrue(until { names(activity).size >= 20 })
        val result = activity.supportFragmentManager.findFragmentByTag("SearchResultFragment") as SearchResultFragment
        var pages = 0
        result.resultViewModel.moreResults.subscribe { pages++ }
        scrollToEnd(activity)
        assertTrue(until { names(activity).size == 22 })
        scrollToEnd(activity)
        assertTrue(until { ended(activity) })
        val asked = pages
        list(activity).scrollToPosition(0)
        scrollToEnd(activity)
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
        assertEquals(asked, pages)
        assertEquals((1..22).map { "Gryphon Tale $it" }, names(activity))
    }

    /** The filter chosen in the results' panel holds for the pages after the first too. */
    @Test
    fun theNextPageKeepsTheFilterChosen() {
        // Odd ones completed: 25 of 50.
        addBooks("Basilisk", 50) { k -> if (k % 2 == 1) 2 else 1 }
        val activity = searchFor("Basilisk")
        assertTrue(until { names(activity).size >= 20 })
        filterSearchResults(activity, "Completed")
        assertTrue(until { names(activity).take(20) == (1..39 step 2).map { "Basilisk Tale $it" } })
        scrollToEnd(activity)
        assertTrue(until { names(activity) == (1..49 step 2).map { "Basilisk Tale $it" } })
    }

    /** A next page that fails is asked again on the next scroll: the list goes on after the books it holds, none twice. */
    @Test
    fun aFailedNextPageIsAskedAgainOnTheNextScroll() {
        addBooks("Manticore", 30)
        // The second page asked (the first past the results' first page) fails, as offline.
        val asked = java.util.concurrent.atomic.AtomicInteger()
        LocalContentServer.beforeServe = { if (it == "/v1/search.book" && asked.incrementAndGet() == 2) throw IllegalStateException("offline") }
        try {
            val activity = searchFor("Manticore")
            assertTrue(until { names(activity).size >= 20 })
            scrollToEnd(activity)
            assertTrue(until { (list(activity).adapter as EpoxyControllerAdapter).let { it.getModelAtPosition(it.itemCount - 1) is LoadMoreFailedItemModel } })
            list(activity).scrollToPosition(0)
            scrollToEnd(activity)
            assertTrue(until { names(activity).size >= 30 })
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
            assertEquals((1..30).map { "Manticore Tale $it" }, names(activity))
        } finally {
            LocalContentServer.beforeServe = {}
        }
    }
}
