/*
 * Signs a guest in through AuthDataRepository against LocalContentServer before each test. It then
 * drives VipDataRepository and ProfileDataRepository with the shared CoreStore, checking both the
 * replies and the server's own user records. store.token can still be empty when loginWithUUID
 * returns, so signIn waits for it.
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
import java.util.concurrent.TimeUnit

/** VIP and profile calls of a guest signed in as the app's start does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountRepositoriesTest {
    private lateinit var store: CoreStore
    /**
     * Server-side id of the guest, used to look up its record in LocalContentServer.store.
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
        ClientConfig.DEVICE_ID = "device-6"
        store = CoreStore(RuntimeEnvironment.getApplication(), NetworkConfig())
        userId = AuthDataRepository(store).loginWithUUID(1L, "", 0).blockingGet().id
        val end = System.currentTimeMillis() + 5000
        // Polls every 20 ms for at most 5000 ms; the loop ends at the deadline even if no token
        // has arrived.
        while (store.token.isNullOrEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @After
    fun stopServer() = LocalContentServer.stop()

    @Test
    fun vipInfoOfAGuestAndItsDailyRewardRefused() {
        val vip = VipDataRepository(store)
        val owner = vip.getPromotions().blockingGet()
        // A guest gets an offer that is not open and whose platform is google.
        assertEquals(listOf(false, "google"), listOf(owner.opening, owner.platform))

        // awaitDone limits the wait to five seconds; a guest's daily reward request is refused
        // with server code 4003.
        val error = vip.getVIPDailyRewards().test().awaitDone(5, TimeUnit.SECONDS).errors().single()
        assertEquals(4003, (error as ResolvedErrorException).code)
    }

    @Test
    fun shareInfoFollowAndLanguage() {
        val profile = ProfileDataRepository(store)
        val share = profile.getShareInfo(2, 101).blockingGet()
        // The share link is built on the current baseUrl, so it follows the server's port.
        assertEquals(listOf("The Lantern Road", NetworkSettings.baseUrl + "h5/share?book_id=101"), listOf(share.title, share.link))

        assertEquals(200, profile.followAuthor(9001, 1).blockingGet().code)
        // The follow is checked in the server's user record, not only through the reply code.
        assertEquals(setOf(9001), LocalContentServer.store.users[userId]!!.followed.toSet())
        profile.setUserLang("ja").blockingGet()
        assertEquals("ja", LocalContentServer.store.users[userId]!!.lang)
    }
}
