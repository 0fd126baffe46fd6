/*
 * Exercises BookReportDataRepository and IssueReportDataRepository against the local content
 * server under Robolectric. Each test starts from a new server user whose token is set on the
 * store's network client. The tests check what the server recorded, what the store's cache holds,
 * and the error code returned for a bad chapter.
 */
package com.elritix.data

import android.app.Application
import com.elritix.common.exception.ResolvedErrorException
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportRepositoriesTest {

    private lateinit var store: CoreStore

    @Before
    fun signIn() {
        NetworkSettings.baseUrl = LocalContentServer.start()
        store = CoreStore(RuntimeEnvironment.getApplication(), NetworkConfig())
        val server = LocalContentServer.store
        // Creates a new server user and hands its token to the network client, so reports are made
        // as that user.
        store.network.setToken(server.issueToken(server.newUser("device-books")))
    }

    @After
    fun stopServer() = LocalContentServer.stop()

    @Test
    fun reportedChapterIsShieldedOnServerAndInCache() {
        val repository = BookReportDataRepository(store)
        // This is the second chapter of book 101 on the server.
        val chapter = LocalContentServer.store.book(101).chapters[1].id

        val result = repository.reportChapter(101, chapter, 2).blockingGet()

        assertEquals(1, result.data.shield)
        // The server records the reported chapter, per book, on the first user in its map.
        assertEquals(setOf(chapter), LocalContentServer.store.users.values.first().reportedChapters[101])
        // The repository also writes the chapter into the local shield cache for book 101.
        assertEquals(listOf(chapter), store.cache.getShieldedChapters(101))
    }

    @Test
    fun reportOfUnknownChapterFailsWithServerCode() {
        // Chapter 9999 is unknown to the server. `test()` with `awaitTerminalEvent` waits for the
        // asynchronous failure instead of throwing.
        val observer = BookReportDataRepository(store).reportChapter(101, 9999, 1).test()
        observer.awaitTerminalEvent()
        assertEquals(4005, (observer.errors().single() as ResolvedErrorException).code)
        // A failed report must leave book 101's shield cache empty.
        assertEquals(emptyList<Int>(), store.cache.getShieldedChapters(101))
    }

    @Test
    fun bookReportAndChapterIssueReachTheServer() {
        assertEquals("Thanks for the report", BookReportDataRepository(store).reportBookContent(102, "3").blockingGet().desc)
        val issues = IssueReportDataRepository(store)
        val chapter = LocalContentServer.store.book(101).chapters[0].id
        assertEquals("Thanks for the report", issues.reportChapterIssue(101, chapter, 2, "typo", "Dusk").blockingGet().desc)
    }

    @Test
    fun eachErrorDescriptionIsKeptOnce() {
        val issues = IssueReportDataRepository(store)
        // The values "a", "b", "a" are stored under `catchLogsKey` as a JSON array. The repeated
        // "a" is dropped, and first-seen order is kept, giving ["a","b"].
        issues.setToken("a")
        issues.setToken("b")
        issues.setToken("a")
        assertEquals("[\"a\",\"b\"]", store.cache.getString(store.cache.catchLogsKey, ""))
    }
}
