/*
 * Tests BookDataRepository for a user signed in by hand. signIn creates the user on
 * LocalContentServer, sets its token on the network layer, writes the UserEntity row through the
 * state machine on an io thread and sets store.user, so the repository sees the same user locally
 * and on the server. Tests then check both sides: the server's User fields (coins, read seconds,
 * read logs, unlocked chapters) and rows read back from Room off the main thread. A local save
 * must land before the report or sync that reads it.
 */
package com.elritix.data

import android.app.Application
import app.book.UserEntity
import com.elritix.common.network.ClientConfig
import com.elritix.common.network.NetworkConfig
import com.elritix.common.network.NetworkSettings
import group.deny.goodbook.common.config.toUser
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.Comment
import stubs.server.LocalContentServer
import stubs.server.User

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookDataRepositoryTest {

    private lateinit var store: CoreStore
    private lateinit var repository: BookDataRepository
    private lateinit var me: User
    /**
     * A getter, so it always reads the store of the server started for the current test.
     */
    private val server get() = LocalContentServer.store

    @Before
    fun signIn() {
        NetworkSettings.baseUrl = LocalContentServer.start()
        NetworkSettings.userAgent = "CozyRead/Android test"
        NetworkSettings.appVersion = "3.1.0"
        NetworkSettings.timeZone = "UTC"
        NetworkSettings.operatorInfo = ""
        NetworkSettings.language = "en-US"
        ClientConfig.DEVICE_ID = "device-data"
        store = CoreStore(RuntimeEnvironment.getApplication(), NetworkConfig())
        // The server user gets its own device id, not ClientConfig.DEVICE_ID, and is signed in
        // through a built UserEntity instead of a login call.
        me = server.newUser("device-books")
        val user = UserEntity(uid = me.id, token = server.issueToken(me), lastLoginTime = 1)
        store.network.setToken(user.token!!)
        // blockingAwait holds signIn until the row is stored on the io thread.
        background { store.database.databaseHolder.database.stateMachine().apply(user) }
        store.user = user.toUser()
        repository = BookDataRepository(store)
    }

    @After
    fun stopServer() = LocalContentServer.stop()

    /** Room refuses the main thread; the app makes these calls from workers. */
    private fun background(block: () -> Unit) = Completable.fromAction(block).subscribeOn(Schedulers.io()).blockingAwait()

    @Test
    fun bookComesFromTheServerWithItsExtension() {
        val result = repository.getBookAndExtension(101).blockingGet()

        assertEquals(server.book(101).name, result.book.name)
        assertEquals(101, result.book.id)
    }

    @Test
    fun readingTimeIsReportedOnceThenCleared() {
        // Start time in epoch seconds, two minutes ago; 90 seconds of reading are saved for it.
        val start = (System.currentTimeMillis() / 1000 - 120).toInt()
        background { repository.saveReadingTime(start, 90) }

        // The report sends the saved rows, and the server adds them to readSeconds.
        repository.reportReadingTime(me.id, start, false).blockingGet()
        assertEquals(90, me.readSeconds)

        // The sent rows are gone, so a second report has nothing to send.
        assertNotNull(repository.reportReadingTime(me.id, start, false).ignoreElement().blockingGet())
        // Still 90, so nothing was counted twice.
        assertEquals(90, me.readSeconds)
    }

    /**
     * First chapter of book 101 with a positive price; first throws if there is none.
     */
    private fun paidChapter() = server.book(101).chapters.first { it.price > 0 }

    /**
     * The tests use this call with chapterId to unlock one chapter of book 101, and check only the
     * result's success and code.
     */
    private fun unlock(chapterId: Int) = repository.getBookListFiltered(
        101, chapterId, unread = true, completed = true, full = false, excludeHidden = false
    ).blockingGet()

    @Test
    fun paidChapterUnlocksWithCoinsAndTheBalanceIsStored() {
        // With 50 coins the chapter is paid from the balance; a price of 10, for example, leaves
        // 40 both on the server and in the stored row.
        me.coin = 50
        val chapter = paidChapter()

        val result = unlock(chapter.id)

        assertTrue(result.success)
        assertEquals(50 - chapter.price, me.coin)
        // The signed-in row is read on an io thread and must carry the new balance.
        val stored = Single.fromCallable { store.database.databaseHolder.database.stateMachine().current()!!.coin }
            .subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(50 - chapter.price, stored)
    }

    @Test
    fun paidChapterStaysLockedWithoutCoins() {
        val result = unlock(paidChapter().id)

        assertFalse(result.success)
        // A new server user has 0 coins, so the unlock fails with code 9006 and nothing is taken.
        assertEquals(9006, result.code)
        assertEquals(0, me.coin)
    }

    @Test
    fun pushedReadingHistoryComesBackIntoTheLocalProgress() {
        val chapter = server.book(101).chapters[2]
        // The entry joins book id, chapter id and a third value with underscores; here the chapter
        // is the third one of book 101.
        repository.saveCloudHistory(arrayListOf("101_${chapter.id}_7")).blockingGet()
        assertEquals(chapter.id, me.readLogs.getValue(101).chapterId)

        // defer delays building the call until subscription, which subscribeOn moves onto an io
        // thread.
        val pulled = Single.defer { repository.fetchDefaultBooks() }.subscribeOn(Schedulers.io()).blockingGet()

        // The pull returns the ids of the books it brought in, here only 101.
        assertEquals(setOf(101), pulled)
        val progress = Single.fromCallable { store.database.databaseHolder.database.progressDao().findOne(me.id, 101)!! }
            .subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(chapter.id, progress.chapterId)
    }

    /** The catalog of a book not read yet records its first chapter as where reading starts, not a reading position the reader would resume at. */
    @Test
    fun catalogSyncGivesAnUnreadBookNoReadingPosition() {
        // getBookAdStatus with true is the call that syncs book 102's catalog here.
        repository.getBookAdStatus(102, true).blockingGet()

        val extension = repository.getBookExtension(102).blockingGet()
        // chapterId 0 means there is no reading position, while firstChapterId holds the first
        // chapter.
        assertEquals(0, extension.chapterId)
        assertEquals(server.book(102).chapters.first().id, extension.firstChapterId)
    }

    @Test
    fun paragraphCommentCountsAreReadFromTheCacheWhileFresh() {
        val chapter = server.book(101).chapters[0]
        val first = repository.getParagraphCommentCounts(101, chapter.id).blockingGet()
        // A comment on paragraph 2 is added straight to the server after the first read.
        server.comments += Comment(server.id(), 101, chapter.id, 2, 3, me.id, "nick", "text", 0, 0)

        // Within the 30 minutes the stored counts answer, so the new comment is not seen yet.
        assertEquals(first, repository.getParagraphCommentCounts(101, chapter.id).blockingGet())
        // Paragraph 2 had no count in the first answer, and the cached answer still lacks it.
        assertEquals(null, first["2"])
    }

    @Test
    fun boughtChaptersFetchedFromTheServerAreObservedLocally() {
        val chapter = paidChapter()
        // The chapter is marked bought only on the server; the local list learns of it through the
        // chapter-list fetch.
        me.unlocked += chapter.id

        repository.getBookChapterList(101).subscribeOn(Schedulers.io()).blockingGet()

        assertEquals(listOf(chapter.id), repository.observeSubscribeIds(101).blockingFirst().chapterIds.toList())
    }
}
