package app.framework.common.ui.discover

import android.app.Activity
import android.content.Intent
import host.ScreenTest
import android.view.View
import com.cozyread.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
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
        awaitText(link("cozyread://navigator/more/102"), "Top rated", "Letters to Juniper Lane")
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
        awaitText(startNext(), "The Lantern Road", "A lamplighter's daughter")
    }

    @Test
    fun subRecommendListShowsItsBlocks() {
        awaitText(link("cozyread://navigator/recommend/7"), "More to read", "Picked for you", "Letters to Juniper Lane")
    }

    @Test
    fun channelListShowsTheChannelsBlocks() {
        awaitText(link("cozyread://navigator/channel/3"), "Top in Romance", "Letters to Juniper Lane", "A Summer of Small Hours")
    }
}
