/*
 * Runs PurchaseDataRepository against the local content server under Robolectric. Before each
 * test, the network settings are set, a CoreStore is built, and a fresh server user is signed in
 * on both the network client and the stored user; only then is the repository built. The tests
 * check the server's order records and the user's coin count. They also check the pending order
 * kept in the local key-value table, which is read on an io thread.
 */
package com.elritix.data

import android.app.Application
import app.book.UserEntity
import app.model.PaymentOrder
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.ClientConfig
import com.elritix.common.network.NetworkConfig
import com.elritix.common.network.NetworkSettings
import group.deny.goodbook.common.config.toUser
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.LocalContentServer
import stubs.server.User

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseDataRepositoryTest {

    private lateinit var store: CoreStore
    private lateinit var repository: PurchaseDataRepository
    private lateinit var me: User
    /**
     * This is a getter, so every use reads the store of the server that is running at that moment.
     */
    private val server get() = LocalContentServer.store

    @Before
    fun signIn() {
        // `start` returns the server's address, and that address is assigned before the CoreStore
        // below is built.
        NetworkSettings.baseUrl = LocalContentServer.start()
        NetworkSettings.userAgent = "CozyRead/Android test"
        NetworkSettings.appVersion = "3.1.0"
        NetworkSettings.timeZone = "UTC"
        NetworkSettings.operatorInfo = ""
        NetworkSettings.language = "en-US"
        ClientConfig.DEVICE_ID = "device-data"
        store = CoreStore(RuntimeEnvironment.getApplication(), NetworkConfig())
        me = server.newUser("device-purchase")
        // The token is issued by the server for this user, so later calls act as `me`.
        val user = UserEntity(uid = me.id, token = server.issueToken(me), lastLoginTime = 1)
        // The token goes to the network client and the user to the store. Both are set before the
        // repository is constructed.
        store.network.setToken(user.token!!)
        store.user = user.toUser()
        repository = PurchaseDataRepository(store)
    }

    @After
    fun stopServer() = LocalContentServer.stop()

    /** Room refuses the main thread; the app makes these calls from workers. */
    private fun <T : Any> io(block: () -> T?) = Single.fromCallable { listOf(block()) }.subscribeOn(Schedulers.io()).blockingGet()[0]

    /**
     * `io` wraps the result in a one-item list, so when no row exists for this product and
     * channel, this returns null instead of failing the Single.
     */
    private fun localOrder() = io { store.database.databaseHolder.database.keyValueDao().findEntry("coins_100", "googleplay") }

    /**
     * The call blocks on an io thread, and `!!` turns a null order into an immediate failure.
     */
    private fun createOrder(): PaymentOrder =
        io { repository.createOrder("coins_100", "googleplay", 0, null, "google", "US", null, null).blockingGet() }!!

    @Test
    fun orderIsCreatedOnTheServerAndKeptLocally() {
        val order = createOrder()

        // The server must hold exactly one order for this user, and its id must match both the
        // returned order and the local row.
        assertEquals(server.orders.single { it.userId == me.id }.id, order.id)
        assertEquals(order.id, localOrder()!!.id)
    }

    @Test
    fun unpaidPurchaseIsRefusedAndLeavesTheBalance() {
        val order = createOrder()

        // `ignoreElement` turns the Single into a Completable. `blockingGet` on that Completable
        // returns the error rather than throwing it.
        val error = repository.searchBooks("com.cozyread.app", "coins_100", "token-1", order.id, null).ignoreElement().blockingGet()

        assertEquals(9130, (error as ResolvedErrorException).code)
        // The refused purchase leaves the coin count at 0 and keeps the local order for a later
        // retry.
        assertEquals(0, me.coin)
        assertEquals(order.id, localOrder()!!.id)
    }

    @Test
    fun paidPurchaseCreditsTheAccountOnceAndClearsTheLocalOrder() {
        val order = createOrder()
        // Marking the server's copy of the order as paid lets the next verification succeed.
        server.orders.single { it.id == order.id }.paid = true

        val result = repository.searchBooks("com.cozyread.app", "coins_100", "token-1", order.id, null).blockingGet()
        // The same order is verified a second time, and this call must succeed too. The coin count
        // of 100 below shows the account was credited only once.
        repository.searchBooks("com.cozyread.app", "coins_100", "token-1", order.id, null).blockingGet()

        assertEquals("coins_100", result.skuId)
        assertEquals("token-1", result.purchaseToken)
        assertEquals(100, me.coin)
        // After a successful verification, the local pending order is gone.
        assertNull(localOrder())
    }

    @Test
    fun paymentSheetListsTheChannelsAndProducts() {
        val sheet = repository.getPaymentChannelsPayList(0, "app").blockingGet()

        assertEquals(listOf("googleplay"), sheet.channels.map { it.channelCode })
        // The products must match the server's product list, id for id and in the same order.
        assertEquals(server.products.map { it.get("id").asString }, sheet.products.map { it.id })
    }

    @Test
    fun stayOfferShowsOnlyWhileATopUpIsUnfinished() {
        // With no order yet, no offer is shown. After `createOrder`, the offer points at product
        // "coins_100".
        assertFalse(repository.getPaymentRetain().blockingGet().isShow)

        createOrder()
        val offer = repository.getPaymentRetain().blockingGet()

        assertTrue(offer.isShow)
        assertEquals("coins_100", offer.retainChargeInfo!!.id)
    }
}
