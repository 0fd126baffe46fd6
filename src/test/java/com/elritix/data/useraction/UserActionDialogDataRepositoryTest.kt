/*
 * Tests UserActionDialogDataRepository over a PreferenceStore: popup data fetched from the local
 * content server, grouped by page and then by position, plus per-id show times kept in the store's
 * local database. The store is held as a field so the tests can cast its local source to
 * UserActionLocalSource and read or write show times directly. Writes go through io on an RxJava
 * io thread, and reads wait on the DAO's stream.
 */
package com.elritix.data.useraction

import android.app.Application
import com.elritix.common.network.ClientConfig
import com.elritix.common.network.NetworkConfig
import com.elritix.common.network.NetworkSettings
import com.elritix.data.preference.PreferenceStore
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.LocalContentServer
import java.util.concurrent.TimeUnit

/** UserActionDialogDataRepository over PreferenceStore(context, networkConfig, 1), as RepositoryProvider builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserActionDialogDataRepositoryTest {
    private lateinit var store: PreferenceStore
    private lateinit var repository: UserActionDialogDataRepository

    @Before
    fun setUp() {
        NetworkSettings.baseUrl = LocalContentServer.start()
        NetworkSettings.userAgent = "CozyRead/Android test"
        NetworkSettings.appVersion = "3.1.0"
        NetworkSettings.timeZone = "UTC"
        NetworkSettings.operatorInfo = ""
        NetworkSettings.language = "en-US"
        ClientConfig.DEVICE_ID = "device-popups"
        store = PreferenceStore(RuntimeEnvironment.getApplication(), NetworkConfig(), 1)
        repository = UserActionDialogDataRepository(store)
    }

    @After
    fun stopServer() = LocalContentServer.stop()

    @Test
    fun popupsAreFetchedByPageAndPosition() {
        val data = repository.getUserActionDialogData().blockingGet()
        // expireSeconds counts seconds since the epoch, so it is compared with the current
        // milliseconds divided by 1000.
        assertTrue(data.expireSeconds > System.currentTimeMillis() / 1000)
        val app = data.groups.getValue("APP")
        // The APP group comes back disabled but still carries its items; its foreground item lists
        // book 101.
        assertFalse(app.enabled)
        assertEquals(listOf(101), app.items.getValue("foreground").books.map { it.id })
        val exit = data.groups.getValue("reader").items.getValue("exit")
        assertEquals(6, exit.dialogType)
        assertEquals(86400, exit.interval)

        // Asking for one page returns that group's items keyed by position; the reader page has
        // only exit.
        val page = repository.getUserActionDialogPageData("reader").blockingGet()
        assertEquals(setOf("exit"), page.keys)
        assertEquals("Before you go", page.getValue("exit").title)
    }

    private fun io(action: () -> Unit) = Completable.fromAction(action).subscribeOn(Schedulers.io()).blockingAwait()

    /**
     * Reads the show times for one id from the DAO, waiting up to a second for its values; an id
     * with none gives an empty list.
     */
    private fun shownAt(id: Int): List<Int> = (store.local as UserActionLocalSource).database.appDatabase.userActionDao().getPageShowTime(id)
        .test().awaitDone(1, TimeUnit.SECONDS).values().map { it.showTime }

    @Test
    fun showTimesOlderThanThirtyDaysAreCleared() {
        // Show times are stored as whole seconds in an Int.
        val now = (System.currentTimeMillis() / 1000).toInt()
        io {
            repository.saveUserActionDialogPageShowTime(1)
            (store.local as UserActionLocalSource).saveShowTime(2, now - 31 * 86_400)
            // With false, only entries older than thirty days are removed; the time saved for id 1
            // just before stays.
            repository.clearUserActionDialogPageShowTime(false)
        }
        // The kept time for id 1 was stamped when it was saved, so it is at least now.
        assertTrue(shownAt(1).single() >= now)
        assertEquals(emptyList<Int>(), shownAt(2))

        // With true every show time is cleared, the recent one as well.
        io { repository.clearUserActionDialogPageShowTime(true) }
        assertEquals(emptyList<Int>(), shownAt(1))
    }
}
