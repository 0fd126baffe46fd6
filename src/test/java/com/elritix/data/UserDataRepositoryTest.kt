/*
 * Covers UserDataRepository and AccountRecordSource for a guest who signs in through
 * AuthDataRepository. Setup waits until the store holds both a token and a user id, and the tests
 * then drive the repository. Most tests change the server-side user record through `server` and
 * then compare the repository's results, and the user kept in the store, against it. Calls that
 * touch the local database are subscribed on the io scheduler. `settle` pumps the main looper for
 * results that are delivered there.
 */
package com.elritix.data

import android.app.Application
import android.os.Looper
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.ClientConfig
import com.elritix.common.network.NetworkConfig
import com.elritix.common.network.NetworkSettings
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalContentServer
import java.util.concurrent.TimeUnit

/** The me tab's user calls of a guest signed in as the app's start does, as RepositoryProvider builds them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserDataRepositoryTest {
    private lateinit var store: CoreStore
    private lateinit var repo: UserDataRepository
    /**
     * This is the id returned by the guest login. It keys the `server` lookup of the server-side
     * user.
     */
    private var userId = 0

    @Before
    fun signIn() {
        NetworkSettings.baseUrl = LocalContentServer.start()
        NetworkSettings.userAgent = "CozyRead/Android test"
        NetworkSettings.appVersion = "3.1.0"
        NetworkSettings.timeZone = "UTC"
        NetworkSettings.operatorInfo = ""
        NetworkSettings.language = "en-US"
        ClientConfig.DEVICE_ID = "device-7"
        store = CoreStore(RuntimeEnvironment.getApplication(), NetworkConfig())
        // Logs in as a guest with the arguments 1L, "" and 0, and keeps the returned user id.
        userId = AuthDataRepository(store).loginWithUUID(1L, "", 0).blockingGet().id
        // Polls every 20 ms until the store holds a token and a non-zero user id, giving up after
        // about 5 s. If the deadline passes, the loop ends without failing, and later calls may
        // run with no user.
        val end = System.currentTimeMillis() + 5000
        while ((store.token.isNullOrEmpty() || store.getUserId() == 0) && System.currentTimeMillis() < end) Thread.sleep(20)
        repo = UserDataRepository(store)
    }

    @After
    fun stopServer() = LocalContentServer.stop()

    /**
     * Looks up the server-side record of the signed-in user. `!!` throws if the server no longer
     * knows that id.
     */
    private val server get() = LocalContentServer.store.users[userId]!!

    @Test
    fun userInfoAndNicknameReachTheStoredUser() {
        // The nickname is changed only on the server, so `getUserInfo` must fetch it and update
        // the stored user.
        server.nick = "Lamp Keeper"
        assertEquals("Lamp Keeper", repo.getUserInfo().subscribeOn(Schedulers.io()).blockingGet().nick)
        assertEquals("Lamp Keeper", repo.observeLoggedInUser().blockingFirst().nick)

        repo.updateNick("Night Reader").subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals("Night Reader", server.nick)
        assertEquals("Night Reader", repo.observeLoggedInUser().blockingFirst().nick)
        // Exactly one user is stored locally: the one signed in during setup.
        assertEquals(listOf(userId), repo.observeUsers().blockingFirst().map { it.id })

        // A refused nickname leaves the stored user as it was.
        val error = repo.updateNick(" ").subscribeOn(Schedulers.io()).test().awaitDone(5, TimeUnit.SECONDS).errors().single()
        // A nickname of only a space is refused with code 4001, and the stored nickname stays as
        // it was.
        assertEquals(4001, (error as ResolvedErrorException).code)
        assertEquals("Night Reader", repo.observeLoggedInUser().blockingFirst().nick)
    }

    @Test
    fun messagesBadgeAndReadState() {
        // The first type, "Notices", is marked checked (1) and the second is not (0).
        val notices = repo.getSiteMessageList(1, 0).blockingGet()
        assertEquals(listOf("Notices", "Activities"), notices.typeList.map { it.name })
        assertEquals(listOf("Welcome to CozyRead"), notices.list.map { it.title })
        assertEquals(listOf(1, 0), notices.typeList.map { it.checked })
        // The message centre's badge counts the centre's own (activities') messages.
        assertEquals(1, repo.getUserBadge().blockingGet().message!!.unreadNum)

        // Marking the welcome message as read sets its `readStatus` to 1 on the next fetch.
        repo.batchReadMessages(intArrayOf(notices.list[0].id)).blockingGet()
        assertEquals(1, repo.getSiteMessageList(1, 0).blockingGet().list.single().readStatus)
        // `readAllMessages(2)` drops the badge count from 1 to 0.
        repo.readAllMessages(2).blockingGet()
        assertEquals(0, repo.getUserBadge().blockingGet().message!!.unreadNum)
        // Deleting the only message leaves an empty list.
        repo.batchDeleteMessages(intArrayOf(notices.list[0].id)).blockingGet()
        assertEquals(emptyList<Any>(), repo.getSiteMessageList(1, 0).blockingGet().list)
    }

    @Test
    fun feedbackSubmittedListedAndOpened() {
        // These three bytes serve as the attached image. The list below must show exactly one
        // image.
        val png = byteArrayOf(1, 2, 3)
        assertEquals(200, repo.addFeedback("The reader skips a page", 0, 2, "Android", arrayListOf(png)).blockingGet().code)
        val feed = repo.getMyFeedbackList(0).blockingGet().single()
        assertEquals(listOf("The reader skips a page", 1), listOf(feed.feedContent, feed.feedImages.size))

        // The id comes from the server's only feedback. In the returned pair, `first` is null and
        // `second` holds the feedback.
        val detail = repo.getFeedDetailList(LocalContentServer.store.feedbacks.single().id).blockingGet().single()
        assertEquals("The reader skips a page", detail.second!!.feedContent)
        assertNull(detail.first)

        // Blank feedback with no images is refused with code 4001.
        val error = repo.addFeedback(" ", 0, 2, "Android", arrayListOf()).test().awaitDone(5, TimeUnit.SECONDS).errors().single()
        assertEquals(4001, (error as ResolvedErrorException).code)
    }

    @Test
    fun giftPacksAndTickets() {
        // A server prize count of 4 under key 163 shows up as the second of six pack entries.
        // Every other entry stays 0.
        server.prizes[163] = 4
        assertEquals(listOf(0, 4, 0, 0, 0, 0), repo.getGiftPackList().blockingGet().map { it.num })
        // The month-ticket count set on the server comes back unchanged as the balance.
        server.monthTickets = 3
        assertEquals(3, repo.getUserTicketBalance().blockingGet().monthTicketNumber)
    }

    @Test
    fun linkedAccountsAvatarAndMenu() {
        // After binding, the account list holds only "google". After unbinding, it is empty.
        repo.bindAccount("google-code-1", "google").blockingAwait()
        assertEquals(listOf("google"), repo.getBindAccounts().blockingGet().accounts.map { it.site })
        repo.unbindAccount("google").blockingAwait()
        assertEquals(emptyList<Any>(), repo.getBindAccounts().blockingGet().accounts)

        // The temp file holds two bytes, and the server must store exactly those two.
        repo.uploadAvatar(java.io.File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(7, 7)) })
            .subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(2, server.avatar!!.size)
        // The stored user's avatar URL must end with "?v=2" after the upload.
        assertEquals(true, repo.observeLoggedInUser().blockingFirst().avatar.endsWith("?v=2"))

        // The menu result is cast to a plain list, and it must hold two entries.
        val menu = repo.getUserCenterMotionMenu().blockingGet() as List<*>
        assertEquals(2, menu.size)
    }

    @Test
    fun shieldListCachedAndDeviceReportKeepsTheToken() {
        // The server records chapter 3 of book 101 as reported by this user.
        server.reportedChapters[101] = hashSetOf(3)
        // The subscription starts before the shield list is fetched, so the cached update is seen
        // as it arrives. `settle` then waits until the last value is [3].
        val shielded = repo.rxBookShieldList(101).test()
        repo.getUserShieldList().blockingAwait()
        shielded.settle { it == listOf(3) }
        assertEquals(listOf(3), shielded.values().last())

        // The device report returns a bound state and a token. The server keeps the reported id.
        val device = repo.reportADID("adid-1").subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf(true, "adid-1"), listOf(device.isBound, server.device))
        // The token kept in the local state-machine table is read on an io thread. It must equal
        // the token returned by the device report.
        val stored = io.reactivex.Single.fromCallable { store.database.databaseHolder.database.stateMachine().current()!!.token }
        assertEquals(device.token, stored.subscribeOn(Schedulers.io()).blockingGet())
    }

    @Test
    fun purchaseSpendAndBonusLogsOfAccountRecordSource() {
        val records = AccountRecordSource(store)
        // An order that is already credited is added straight to the server's list, so it appears
        // in the purchase log.
        LocalContentServer.store.orders += stubs.server.Order("o1", userId, "coins_500", "google", 1, "", 4.99, 500, 50, 1L).apply { credited = true }
        val purchase = records.listPurchaseDetail(0).blockingGet() as List<*>
        assertEquals(listOf("500 Coins"), purchase.map { (it as app.model.PurchaseDetail).productName })

        // The 5 credited here shows up later as the coin amount of the bonus log's only entry.
        LocalContentServer.creditCoins(userId, 40, 5)
        // Destructuring takes the first two paid chapters and throws if the book has fewer than
        // two.
        val (first, second) = LocalContentServer.store.book(101).chapters.filter { it.price > 0 }
        LocalContentServer.store.spend(server, first.price, 101, first.id)
        // Only this second spend carries batch 77, and that batch is queried below.
        LocalContentServer.store.spend(server, second.price, 101, second.id, batch = 77)
        val books = records.listCostBooks(0).blockingGet() as List<*>
        // Both spends were on book 101, so there is a single book entry with a count of 2.
        assertEquals(listOf(101 to 2), books.map { (it as app.model.CostBook).run { bookId to costNum } })
        val spends = records.listCostBookDetail(101, 0).blockingGet() as List<*>
        // The batch flags of the two spends come back as true, then false.
        assertEquals(listOf(true, false), spends.map { (it as app.model.CostDetail).batch })
        val batch = records.listBatchSubscribeDetail(101, 77, 0).blockingGet() as List<*>
        // Batch 77 lists only the second chapter.
        assertEquals(listOf(second.id), batch.map { (it as app.model.BatchSubscribeDetail).chapterId })

        // The bonus log refreshes the stored balance before it is handed on.
        val bonus = records.listPremiumLog(0).subscribeOn(Schedulers.io()).blockingGet() as List<*>
        assertEquals(listOf(5 to 0), bonus.map { (it as app.model.PremiumDetail).run { coin to remain } })
        // After the bonus log loads, the stored coin count matches the server's.
        assertEquals(server.coin, repo.observeLoggedInUser().blockingFirst().coin)
    }

    /** Runs the main looper until the stream's last value passes [done] (or about 5 s have passed). */
    private fun <T> io.reactivex.subscribers.TestSubscriber<T>.settle(done: (T) -> Boolean) {
        // The loop runs 100 rounds with 50 ms sleeps, about 5 s in all. If the condition never
        // holds, it returns without failing, and the caller's assertion reports the mismatch.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // `lastOrNull` keeps a stream with no values from throwing and simply moves on to the
            // next round.
            if (values().lastOrNull()?.let(done) == true) return
            Thread.sleep(50)
        }
    }
}
