package app.framework.common.ui.discover

import android.app.Activity
import android.content.Intent
import host.ScreenTest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cozyread.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.framework.common.ui.home.epoxy_models.LoadMoreEndedItemModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The discovery screens as the app opens them (its tabs and its deep links), on the local server's seed. */
class DiscoveryScreensTest : ScreenTest() {

    @Before
    fun signInAsGuest() = startAsGuest()

    /** The main screen as the splash opens it, on its discover tab. */
    private fun main(): Activity {
        app.startActivity(Intent("open.page.HOME").setPackage(app.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return startNext()
    }

    @Test
    fun moreListShowsTheRecommendBlocksBooks() {
        // A feed section's "More" opens its list.
        val main = main()
        awaitText(main, "Top rated", "More")
        (find(main.window.decorView, "Top rated")!!.parent as View).findViewById<View>(R.id.store_item_title_more_view)!!.performClick()
        awaitText(startNext(main), "Top rated", "Letters to Juniper Lane")
    }

    @Test
    fun discountZoneListsTheBooksOnSale() {
        awaitText(link("cozyread://navigator/discount/zone/9"), "On sale", "The Lantern Road", "Letters to Juniper Lane")
    }

    @Test
    fun rankingMoreListsTheRankedBooks() {
        awaitText(link("cozyread://navigator/ranking/11"), "Most read", "Letters to Juniper Lane")
    }

    @Test
    fun discoverPagerShowsTheServersChannelsAndOpensTheirPages() {
        val main = main()
        awaitText(main, "Fantasy", "Mystery", "Romance")
        press(main, "Mystery")
        awaitText(main, "Top in Mystery", "The Clockmaker's Alibi")
    }

    @Test
    fun homeFeedShowsBannersAndRecommendBlocks_aBannerOpensItsBook() {
        val main = main()
        awaitText(main, "Walk the Lantern Road", "Letters that changed a street", "Popular", "Letters to Juniper Lane")
        press(main, "Walk the Lantern Road")
        val detail = startNext()
        org.junit.Assert.assertEquals("app.framework.common.ui.bookdetail.BookDetailActivity", detail.javaClass.name)
        awaitText(detail, "The Lantern Road")
    }

    @Test
    fun subRecommendListShowsItsBlocks() {
        awaitText(link("cozyread://navigator/recommend/7"), "More to read", "Picked for you", "Letters to Juniper Lane")
    }

    @Test
    fun channelListShowsTheChannelsBlocks() {
        val channel = link("cozyread://navigator/channel/3")
        awaitText(channel, "Top in Romance", "Letters to Juniper Lane", "A Summer of Small Hours")
        // The page's title is the channel's, as the server names it.
        assertEquals("Romance", channel.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.title?.toString())
    }

    /** A tag on a book's page lists the server's books with that tag. */
    @Test
    fun tagBookListShowsTheBooksWithTheTag() {
        val detail = link("cozyread://navigator/novel/detail/103")
        awaitText(detail, "The Clockmaker's Alibi")
        val page = detail.findViewById<RecyclerView>(R.id.book_detail_list)!!
        assertTrue(until { "puzzle" in texts(detail.window.decorView) || false.also { page.scrollBy(0, 300) } })
        press(detail, "puzzle")
        val tagged = startNext()
        awaitText(tagged, "The Clockmaker's Alibi", "Fog over Harlow")
        assertTrue("The Lantern Road" !in texts(tagged.window.decorView))
    }

    @Test
    fun genresTabShowsTheServersGenres_aGenresBooksFilterByStatus() {
        val main = main()
        main.findViewById<BottomNavigationView>(R.id.main_home_navigation)!!.selectedItemId = R.id.main_bottom_nav_genres
        awaitText({ main.findViewById<View>(R.id.genre_page_list) }, "Fantasy", "Mystery")
        press(main, "Mystery")
        val genre = startNext()
        awaitText(genre, "The Clockmaker's Alibi", "Fog over Harlow")
        // The page after the last book ends the list; no book comes twice.
        val adapter = genre.findViewById<RecyclerView>(R.id.genre_list_list)!!.adapter as EpoxyControllerAdapter
        assertTrue(until { adapter.getModelAtPosition(adapter.itemCount - 1) is LoadMoreEndedItemModel })
        assertEquals(1, texts(genre.window.decorView).count { it == "Fog over Harlow" })
        genre.findViewById<View>(R.id.search_filter)!!.performClick()
        awaitText(genre, "Completed")
        press(genre, "Completed")
        genre.findViewById<View>(R.id.filter_submit)!!.performClick()
        assertTrue(until { texts(genre.window.decorView).let { "Fog over Harlow" in it && "The Clockmaker's Alibi" !in it } })
    }

    @Test
    fun rankingsTabShowsTheServersRankings() {
        val main = main()
        // The channels have come when the home feed shows. A tab away from the shown one opens
        // its page at once (the host does not run the pager's slide to a neighbouring tab).
        awaitText(main, main.getString(R.string.ranking_title), "Walk the Lantern Road")
        press(main, "Romance")
        press(main, main.getString(R.string.ranking_title))
        awaitText(main, "Most read", "Popular", "Letters to Juniper Lane")
        // Both ranking types are listed; the second loads its own rankings.
        val ranked = { main.findViewById<View>(R.id.ranking_fragment_list) }
        // The first type's last page has come (a page still on its way would land in the second's list).
        val rankedAdapter = { (ranked() as RecyclerView).adapter as EpoxyControllerAdapter }
        assertTrue(until { rankedAdapter().let { it.itemCount > 0 && it.getModelAtPosition(it.itemCount - 1) is LoadMoreEndedItemModel } })
        press(main, "Fresh")
        awaitText(ranked, "Newest", "Letters to Juniper Lane")
        // The popup lists all the type's rankings; the second loads its books (the completed ones).
        press(main, "Newest")
        awaitText(main, "Completed")
        press(main, "Completed")
        assertTrue(until { texts(ranked()).let { "Salt and Sorcery" in it && "Letters to Juniper Lane" !in it } })
    }
}
