/*
 * Exercises SearchDataRepository over a SearchStore against the local content server. It covers
 * search by name, keyword and filters, filter options, hot words with their MMKV-backed cache,
 * local search history and how errors are mapped. Each test starts a server in setUp and stops it
 * in stopServer. Blocking history work goes through io. Hot-word lists are collected by hotWords,
 * which idles the main looper so that queued results get delivered. The last test stops the server
 * midway to get the offline error.
 */
package com.elritix.data.search

import android.app.Application
import android.os.Looper
import app.cache.search.SearchCache
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.ClientConfig
import com.elritix.common.network.NetworkConfig
import com.elritix.common.network.NetworkSettings
import com.elritix.data.network.NetworkClient
import com.elritix.data.searchcache.CacheClient
import com.google.firebase.crashlytics.internal.settings.SearchStore
import com.tencent.mmkv.MMKV
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalContentServer
import java.util.concurrent.TimeUnit

/** SearchDataRepository over SearchStore(context, networkConfig), as RepositoryProvider builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchDataRepositoryTest {
    private lateinit var config: NetworkConfig
    private lateinit var repository: SearchDataRepository

    @Before
    fun setUp() {
        NetworkSettings.baseUrl = LocalContentServer.start()
        NetworkSettings.userAgent = "CozyRead/Android test"
        NetworkSettings.appVersion = "3.1.0"
        NetworkSettings.timeZone = "UTC"
        NetworkSettings.operatorInfo = ""
        NetworkSettings.language = "en-US"
        ClientConfig.DEVICE_ID = "device-search"
        config = NetworkConfig()
        repository = SearchDataRepository(SearchStore(RuntimeEnvironment.getApplication(), config))
    }

    @After
    fun stopServer() = LocalContentServer.stop()

    /**
     * Runs the action on an RxJava io thread and blocks until it completes, so storage work leaves
     * the test's thread but still finishes before the next assertion.
     */
    private fun io(action: () -> Unit) = Completable.fromAction(action).subscribeOn(Schedulers.io()).blockingAwait()

    @Test
    fun booksAreFoundByNameAndByKeywordWithFilters() {
        val byName = repository.searchBookByName("lantern").blockingGet()
        assertEquals(1, byName.total)
        assertEquals("The Lantern Road", byName.data.single().name)
        assertNotNull(byName.data.single().cover)
        // searchHotBook returns the server's five hot books, whatever was searched before.
        assertEquals(5, repository.searchHotBook().blockingGet().books.size)
        // Other books of the same author, with the current one only when asked for.
        assertEquals(listOf(102), repository.getSameAuthorBooks(101, 0).blockingGet().map { it.id })
        assertEquals(listOf(101, 102), repository.getSameAuthorBooks(101, 1).blockingGet().map { it.id })

        // As the result screen asks: no group, sections "7,17", then tag, status and length.
        val tagged = repository.searchBook("", 0, null, "7,17", true, "magic", null, null).blockingGet()
        assertEquals(listOf(101, 102), tagged.data.map { it.id })
        // Passing 2 as the status argument narrows the same tagged search to a single book.
        val completed = repository.searchBook("", 0, null, "7,17", true, "magic", 2, null).blockingGet()
        assertEquals(listOf("Salt and Sorcery"), completed.data.map { it.name })
        // A free search without sections is sent for the stored section (1 by default: genres 1 and 2).
        val inSection = repository.searchBook("", 0, null, "", true, null, null, null).blockingGet()
        // An empty sections string counts as none given, so the stored section's books come back
        // in the server's order 101, 103, 102, 104.
        assertEquals(listOf(101, 103, 102, 104), inSection.data.map { it.id })
        // By genre group, as the genre list asks.
        assertEquals(listOf(105, 106, 107), repository.searchBook("", 0, "3", null, null, null, null, null).blockingGet().data.map { it.id })
    }

    @Test
    fun filterOptionsFollowTheTagAsked() {
        // With tag puzzle, the returned tags are exactly puzzle, detective and village, and the
        // puzzle entry counts 2 books; status ids come as 1 then 2, and the first sort option has
        // code reads.
        val filter = repository.searchFilter(0, true, "puzzle", null, null).blockingGet()
        assertEquals(setOf("puzzle", "detective", "village"), filter.tags.map { it.tagName }.toSet())
        assertEquals(2, filter.tags.single { it.tagName == "puzzle" }.bookNum)
        assertEquals(listOf(1, 2), filter.status.map { it.statusId })
        assertEquals("reads", filter.sort.first().code)
    }

    /** Runs the main looper until [count] lists have come (or about [millis] ms have passed). */
    private fun hotWords(count: Int, millis: Int = 5000): List<List<String>> {
        // test() subscribes at once; values() then holds every list emitted so far, in order.
        val words = repository.searchHotWordNew().test()
        // Polls in 50 ms steps, so millis / 50 gives the number of rounds: 5000 ms gives 100
        // rounds and 1000 ms gives 20.
        for (i in 0 until millis / 50) {
            // With count 1 the loop never breaks early and runs the full time, which shows that no
            // second list, such as a refresh, follows the cached one.
            if (words.valueCount() >= count && count > 1) break
            // Idling the main looper delivers whatever has been posted there to the test observer.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // Disposed so that this stream stops before a later call subscribes again.
        words.dispose()
        return words.values()
    }

    @Test
    fun hotWordsAreFetchedWhenNotCachedOrStaleAndFilteredWhenCached() {
        val fetched = hotWords(2)
        // With nothing cached, the first emission is an empty list, followed by the server's five
        // words.
        assertEquals(emptyList<String>(), fetched[0])
        assertEquals(5, fetched[1].size)
        assertEquals("Letters to Juniper Lane", fetched[1].first())

        // A fresh cached list is served without a refresh, words about sex or erotica left out.
        SearchCache(CacheClient(RuntimeEnvironment.getApplication())).saveWords("hot_words_1", listOf("Sexy Nights", "Dragons", "EROTIC tales"))
        // The repository reads the list that SearchCache saved under hot_words_1, and the filter
        // ignores case, since both Sexy and EROTIC are dropped.
        assertEquals(listOf(listOf("Dragons")), hotWords(1, 1000))

        // A list older than a day is served, then replaced by the server's.
        MMKV.defaultMMKV().encode(":hot_words_1:time", System.currentTimeMillis() - 25 * 3_600_000L)
        val stale = hotWords(2)
        assertEquals(listOf("Dragons"), stale[0])
        // The refreshed list equals the first fetch, since the server's words have not changed.
        assertEquals(fetched[1], stale[1])
    }

    @Test
    fun searchHistoryIsKeptNewestFirstAndCleared() {
        // Seven calls with magic twice leave six distinct terms, with the repeated magic moved to
        // the front; listNames(null) returns only the newest five, so lantern, the oldest, is left
        // out.
        io { listOf("magic", "lantern", "a", "b", "c", "d", "magic").forEach(repository::removeAllFor) }
        assertEquals(listOf("magic", "d", "c", "b", "a"), repository.listNames(null).blockingFirst())
        assertEquals(listOf("magic", "d"), repository.listNames(2).blockingFirst())

        io { repository.deleteEntry("d") }
        // Deleting d frees a place among the five, so lantern shows again; it was kept all along
        // and only left out of the list.
        assertEquals(listOf("magic", "c", "b", "a", "lantern"), repository.listNames(null).blockingFirst())
        io { repository.reset() }
        // After reset, listNames emits an empty list rather than nothing, so blockingFirst still
        // returns.
        assertEquals(emptyList<String>(), repository.listNames(null).blockingFirst())
    }

    @Test
    fun errorsComeBackAsTheAppsErrorType() {
        // A token the server does not know makes even the hot-book call fail, with code 5003.
        NetworkClient(config).setToken("stale-token")
        val expired = repository.searchHotBook().test().awaitDone(10, TimeUnit.SECONDS).errors().single()
        assertEquals(5003, (expired as ResolvedErrorException).code)

        LocalContentServer.stop()
        val offline = repository.searchBookByName("fog").test().awaitDone(10, TimeUnit.SECONDS).errors().single()
        // With the server stopped the request cannot connect, yet the failure still arrives as
        // ResolvedErrorException, with code -1.
        assertEquals(-1, (offline as ResolvedErrorException).code)
    }
}
