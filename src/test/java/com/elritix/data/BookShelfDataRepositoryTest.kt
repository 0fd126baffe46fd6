/*
 * Tests BookShelfDataRepository with a user created on LocalContentServer and signed in only by
 * setting its token and store.user. Each shelf change is checked both on the local shelf, read
 * through getBookShelf, and on the server's shelf for that user. The cloud test pulls twice,
 * because the first pull pushes the local shelf back. The full-shelf test fills the local table
 * straight through the dao before adding a book.
 */
package com.elritix.data

import android.app.Application
import app.book.BookShelfEntity
import app.book.UserEntity
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.ClientConfig
import com.elritix.common.network.NetworkConfig
import com.elritix.common.network.NetworkSettings
import group.deny.goodbook.common.config.toUser
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.LocalContentServer
import stubs.server.ShelfEntry

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookShelfDataRepositoryTest {

    private lateinit var store: CoreStore
    private lateinit var repository: BookShelfDataRepository
    private val server get() = LocalContentServer.store
    /**
     * Taken to be the user made in signIn; this holds while that user is the first value in the
     * server's user map.
     */
    private val me get() = server.users.values.first()

    @Before
    fun signIn() {
        NetworkSettings.baseUrl = LocalContentServer.start()
        NetworkSettings.userAgent = "CozyRead/Android test"
        NetworkSettings.appVersion = "3.1.0"
        NetworkSettings.timeZone = "UTC"
        NetworkSettings.operatorInfo = ""
        NetworkSettings.language = "en-US"
        ClientConfig.DEVICE_ID = "device-shelf"
        store = CoreStore(RuntimeEnvironment.getApplication(), NetworkConfig())
        val user = server.newUser("device-shelf")
        val token = server.issueToken(user)
        store.network.setToken(token)
        store.user = UserEntity(uid = user.id, token = token).toUser()
        repository = BookShelfDataRepository(store)
    }

    @After
    fun stopServer() = LocalContentServer.stop()

    /** Room refuses the main thread; the app makes these calls from workers. */
    private fun background(block: () -> Unit) = Completable.fromAction(block).subscribeOn(Schedulers.io()).blockingAwait()

    /**
     * Book ids in the first emission of the local shelf.
     */
    private fun shelfIds() = repository.getBookShelf().blockingFirst().map { it.bookShelf.bookId }

    @Test
    fun addedBookIsOnTheLocalShelfAndTheCloudShelf() {
        // After the add, the local row carries the server's book name and the cloud shelf holds
        // the book.
        repository.addToDefaultLibrary(101).blockingAwait()

        assertEquals(listOf(101), shelfIds())
        assertEquals(server.book(101).name, repository.getBookShelf().blockingFirst().single().bookShelf.bookName)
        assertEquals(listOf(101), me.shelf.map { it.bookId })
    }

    @Test
    fun deletedBooksLeaveTheShelf() {
        repository.addToDefaultLibrary(101).blockingAwait()
        repository.addToDefaultLibrary(102).blockingAwait()

        // deleteBooks is called off the main thread, as Room requires.
        background { repository.deleteBooks(setOf(101)) }

        assertEquals(listOf(102), shelfIds())
    }

    @Test
    fun pulledCloudShelfReachesTheLocalShelf() {
        // Book 102 is only on the server shelf before the pull.
        me.shelf += ShelfEntry(102, 1f, 1f, 0, null)

        // The first pull pushes the local shelf back as a first push, which the cloud merges.
        repository.pullCloudBookShelfAll(1, "").blockingAwait()
        assertEquals(listOf(102), me.shelf.map { it.bookId })
        repository.pullCloudBookShelfAll(1, "").blockingAwait()

        // After the second pull the local shelf holds 102, and the cloud shelf still holds only
        // that book.
        assertEquals(listOf(102), shelfIds())
        assertEquals(listOf(102), me.shelf.map { it.bookId })
    }

    @Test
    fun fullShelfRefusesAnotherBook() {
        val dao = store.database.databaseHolder.database.readingStatsDao()
        // Inserts 100 local shelf rows for the current user, with book ids 1000 to 1099.
        background { repeat(100) { dao.insert(BookShelfEntity(userId = store.getUserId(), bookId = 1000 + it, tId = "${1000 + it}")) } }

        val observer = repository.addToDefaultLibrary(101).test()
        observer.awaitTerminalEvent()

        // The add fails with code -3, and the server shelf stays empty.
        assertEquals(-3, (observer.errors().single() as ResolvedErrorException).code)
        assertEquals(emptyList<Int>(), me.shelf.map { it.bookId })
    }
}
