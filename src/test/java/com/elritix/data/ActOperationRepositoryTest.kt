/*
 * Exercises the local storage of BookmarkDataRepository and ActOperationRepository on a CoreStore
 * aimed at LocalContentServer. Bookmarks are written straight into the Room dao and read back
 * through the repository. Splash acts are stored in the key-value cache under a prefixed key, and
 * popup acts go through savePopupAct and are then polled through rxPopupActs. Tests that touch the
 * database run their body on a separate thread through offMainThread, which rethrows any failure
 * on the test thread.
 */
package com.elritix.data

import android.app.Application
import app.book.BookmarkEntity
import com.elritix.common.network.NetworkConfig
import com.elritix.common.network.NetworkSettings
import com.elritix.data.cache.keyPrefix
import app.model.PopupAct
import com.elritix.domain.model.ActOperation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.LocalContentServer
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActOperationRepositoryTest {

    private lateinit var store: CoreStore

    @Before
    fun setUp() {
        NetworkSettings.baseUrl = LocalContentServer.start()
        store = CoreStore(RuntimeEnvironment.getApplication(), NetworkConfig())
    }

    @After
    fun stopServer() = LocalContentServer.stop()

    @Test
    fun readerBookmarksAreKeptPerChapterAndUserNewestFirst() = offMainThread {
        val bookmarks = BookmarkDataRepository(store)
        val dao = store.database.databaseHolder.database.bookmarkDao()
        // The rows differ by chapter id (7 or 8), user (5 or 6) and time, so each query below
        // leaves out some of them.
        dao.insert(BookmarkEntity(101, 7, 0, 10, "One", "first", 1_000, 5))
        dao.insert(BookmarkEntity(101, 7, 1, 90, "One", "second", 2_000, 5))
        dao.insert(BookmarkEntity(101, 7, 0, 30, "One", "other user", 3_000, 6))
        dao.insert(BookmarkEntity(101, 8, 1, 40, "Two", "next chapter", 4_000, 5))

        // Chapter 7 of book 101 for user 5 matches the first two rows, and the other user's row at
        // 30 is left out; the list is sorted because order is not what is checked here.
        assertEquals(listOf(10, 90), bookmarks.getChapterBookmarks(7, 101, 5).map { it.indexPosition }.sorted())
        val observed = bookmarks.observeBookmarks(101, 5).blockingFirst()
        // observeBookmarks covers every chapter of the book for user 5, newest time first: 4000,
        // 2000, 1000.
        assertEquals(listOf("next chapter", "second", "first"), observed.map { it.markDesc })

        // Removes the newest row, the one in chapter 8; its id is assigned on insert, hence the
        // !!.
        bookmarks.removeBookmark(observed.first().id!!)
        assertEquals(listOf("second", "first"), bookmarks.observeBookmarks(101, 5).blockingFirst().map { it.markDesc })
    }

    /** Room refuses the main thread, which is the test thread under Robolectric. */
    private fun offMainThread(block: () -> Unit) {
        var failure: Throwable? = null
        // The failure is carried across the thread and rethrown, so an assertion error on the
        // worker still fails the test.
        thread { try { block() } catch (t: Throwable) { failure = t } }.join()
        failure?.let { throw it }
    }

    @Test
    fun splashActIsSavedForTheUserAndCleared() {
        val repository = ActOperationRepository(store)
        repository.saveSplashAct(ActOperation(3, "Spring sale", "", "cozyread://navigator/home", 1, 0, 99, 0f, 17, 0, 0,
            "img.png", listOf(0f, 0f, 1f, 1f), emptyList(), 2, "e3"))
        // The key is the cache prefix plus act_splash and a trailing 0; the stored value is JSON
        // text, checked here by a substring.
        val key = store.cache.keyPrefix() + ":act_splash:0"
        assertTrue(store.cache.getString(key, "").contains("\"title\":\"Spring sale\""))

        repository.clearSplashAct()
        // After clearing, reading the key gives back the empty default.
        assertEquals("", store.cache.getString(key, ""))
    }

    @Test
    fun aShownPopupActIsStoredForItsPosition() = offMainThread {
        val repository = ActOperationRepository(store)
        repository.savePopupAct(PopupAct(4, "Gift", "", "p.png", "cozyread://navigator/home", 0, 99, 2, "",
            floatArrayOf(0f, 0f, 1f, 1f), floatArrayOf(0f, 1f, 1f, 2f), 1_000))
        var saved = emptyList<PopupAct>()
        // The save lands asynchronously, so this polls up to 50 times, 100 ms apart, until
        // position 2 has an entry.
        repeat(50) { if (saved.isEmpty()) { Thread.sleep(100); saved = repository.rxPopupActs(2).blockingFirst() } }
        assertEquals(listOf(4), saved.map { it.id })
        // The second float array passed to PopupAct comes back unchanged as confirmRectF.
        assertEquals(listOf(0f, 1f, 1f, 2f), saved.single().confirmRectF.toList())
    }
}
