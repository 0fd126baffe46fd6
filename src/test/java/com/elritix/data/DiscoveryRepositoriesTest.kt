/*
 * Runs StoreDataRepository, RecommendRepository and RankDataRepository on one CoreStore against
 * LocalContentServer and checks the titles and book ids of the server's data. Several calls return
 * streams, so tests take the last emission or collect all of them. Stopping the server partway
 * through shows which answers come from the cache. Failures are checked to arrive as
 * ResolvedErrorException codes.
 */
package com.elritix.data

import android.app.Application
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.ClientConfig
import com.elritix.common.network.NetworkConfig
import com.elritix.common.network.NetworkSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.LocalContentServer

/** The discover tab, genres and rankings repositories, built as RepositoryProvider builds them, against the local content server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoveryRepositoriesTest {

    private lateinit var store: CoreStore

    @Before
    fun startServer() {
        NetworkSettings.baseUrl = LocalContentServer.start()
        NetworkSettings.userAgent = "CozyRead/Android test"
        NetworkSettings.appVersion = "3.1.0"
        NetworkSettings.timeZone = "UTC"
        NetworkSettings.operatorInfo = ""
        NetworkSettings.language = "en-US"
        ClientConfig.DEVICE_ID = "device-5"
        // No session is set, so these calls are made as a client without a token.
        store = CoreStore(RuntimeEnvironment.getApplication(), NetworkConfig())
    }

    @After
    fun stopServer() = LocalContentServer.stop()

    @Test
    fun discoverChannelsComeFromTheServerAndAreServedFromTheCacheWhileFresh() {
        val repository = StoreDataRepository(store)
        // All emissions are collected; with nothing cached there is a single list of three
        // channels.
        val channels = repository.getChannelList(false).blockingIterable().toList()
        assertEquals(listOf(listOf("Fantasy", "Mystery", "Romance")), channels.map { list -> list.list.map { it.name } })
        // Channel ids are strings, in the same order as the names.
        assertEquals(listOf("1", "2", "3"), channels[0].list.map { it.channelId })

        // Within five minutes the cached list is the answer; no request is needed.
        LocalContentServer.stop()
        assertEquals(channels, repository.getChannelList(false).blockingIterable().toList())
        // A forced refresh that fails with a list already cached ends quietly, without the stale list.
        assertEquals(emptyList<Any>(), repository.getChannelList(true).blockingIterable().toList())
    }

    @Test
    fun homeFeedShowsBannersAndRecommendBlocks() {
        val feed = StoreDataRepository(store).getStoreRecommends(null, false, 0).blockingLast()
        // The banner block comes first, followed by the recommend blocks in server order.
        assertEquals(listOf("banner", "Popular", "Top rated", "Completed stories"), feed.map { it.name })
        assertEquals(listOf("Walk the Lantern Road", "Letters that changed a street"), feed[0].banners.map { it.title })
        // The Popular block starts with book 105.
        assertEquals(105, feed[1].books.first().id)
        // Sorted, because only which books the Completed block holds is checked.
        assertEquals(listOf(102, 104, 106, 107), feed[3].books.map { it.id }.sorted())
    }

    @Test
    fun homeFeedFailsWhenTheServerIsDownAndNothingIsCached() {
        // With the server down and a forced refresh, the call ends in an error; awaitDone limits
        // the wait to ten seconds.
        LocalContentServer.stop()
        val error = StoreDataRepository(store).getStoreRecommends(null, true, 0).test()
            .awaitDone(10, java.util.concurrent.TimeUnit.SECONDS).errors()
        assertEquals(1, error.size)
    }

    @Test
    fun channelPagesSubRecommendsMoreListsAndDiscountZone() {
        val repository = StoreDataRepository(store)
        // Channel 2 is Mystery, and its first recommend block holds books 103 and 104.
        val channel = repository.getChannelRecommend("2", null).blockingGet()
        assertEquals("Mystery", channel.title)
        assertEquals(listOf(103, 104), channel.recommends[0].books.map { it.id })

        // blockingLast takes the final emission of the stream.
        val exclusive = repository.getExclusiveRecommend("3", null, false).blockingLast()
        assertEquals(listOf("Top in Romance", "Newest in Romance"), exclusive.map { it.name })

        assertEquals("Picked for you", repository.getSubRecommend(7, null).blockingGet().recommends[0].name)

        val updated = repository.getChannelMoreRecommend(0, null, "1", null).blockingGet()
        assertEquals("Recently updated", updated.title)
        // Compared as a set, because only which books are listed matters.
        assertEquals(setOf(101, 102), updated.list.map { it.id }.toSet())
        assertEquals(2, repository.getStoreMoreRecommend(0, null, "", 2).blockingGet().size)

        // The discount zone pages by the last book id it got.
        val firstPage = repository.getDiscountList(9, 0).blockingGet()
        // A last id of 0 starts at the first discount book, and the first page holds six.
        assertEquals(listOf(101, 102, 103, 104, 105, 106), firstPage.books.map { it.id })
        // Asking after 106, the last book of the first page, gives an empty page.
        assertEquals(emptyList<Int>(), repository.getDiscountList(9, 106).blockingGet().books.map { it.id })
    }

    @Test
    fun genresAndRecommendMoreList() {
        val repository = RecommendRepository(store)
        val genres = repository.getNewGenre(null).blockingLast()
        // The genre answer has one list, whose items name the three groups.
        assertEquals(listOf("Fantasy", "Mystery", "Romance"), genres.list.single().item.map { it.groupName })
        val more = repository.getBookStoreMore("102", null).blockingGet()
        assertEquals("Top rated", more.name)
        assertEquals(105, more.books.first().id)
        // The third argument is 3 and three books come back, in server order.
        assertEquals(listOf(105, 101, 103), repository.getRecommend("search_hint", null, 3).blockingGet().data.map { it.id })
    }

    @Test
    fun firstLibraryIsFilledFromTheInitBookshelfRecommendation() {
        // initBookLibrary writes the recommended books into the local shelf table, which is read
        // back below off the main thread.
        RecommendRepository(store).initBookLibrary().blockingAwait()
        val shelf = io.reactivex.Single.fromCallable { store.database.databaseHolder.database.readingStatsDao().loadAll() }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet()
        assertEquals(listOf(101, 102, 103, 104, 105, 106, 107), shelf.map { it.bookId }.sorted())
        // Book names come from the recommendation; book 105, for example, carries its title.
        assertEquals("Letters to Juniper Lane", shelf.first { it.bookId == 105 }.bookName)
    }

    @Test
    fun rankingTabsAndRankedBooks() {
        val repository = RankDataRepository(store)
        // Last emission of the tab stream: two tabs, the first holding two rankings.
        val tabs = repository.listRankingTabWithCache(null).blockingLast().list
        assertEquals(listOf("Popular", "Fresh"), tabs.map { it.rankTypeTitle })
        assertEquals(listOf("Most read", "Top rated"), tabs[0].rankingSelectList.map { it.rankTitle })

        // Only the third argument changes between these two calls, from 1 to 2, and the answer
        // moves from 105, 101 to 103, 106, two books each time.
        val mostRead = repository.listRankingBook("11", 2, 1, 1, null).blockingGet()
        assertEquals("Most read", mostRead.title)
        assertEquals(listOf(105, 101), mostRead.list.map { it.bookId })
        assertEquals(listOf(103, 106), repository.listRankingBook("11", 2, 2, 1, null).blockingGet().list.map { it.bookId })
    }

    @Test
    fun unknownRankingTurnsIntoTheAppsErrorType() {
        val error = RankDataRepository(store).listRankingBook("99", 15, 1, null, null).test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS)
            .errors().single() as ResolvedErrorException
        // An unknown ranking id reaches the caller as a ResolvedErrorException with server code
        // 4004.
        assertEquals(4004, error.code)
    }
}
