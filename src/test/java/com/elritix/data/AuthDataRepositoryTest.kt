/*
 * Drives AuthDataRepository against LocalContentServer through three flows: guest login by device,
 * binding an email and then logging in with its code, and the per-user migration flags kept in the
 * cache. Each test checks where a login ends up: the Room row read through the state machine, the
 * token CoreStore takes up for requests, and the server's answers. awaitToken polls because the
 * store takes the token up on another thread. row moves its read off the test thread.
 */
package com.elritix.data

import android.app.Application
import app.book.UserEntity
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.ClientConfig
import com.elritix.common.network.NetworkConfig
import com.elritix.common.network.NetworkSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.LocalContentServer
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthDataRepositoryTest {
    private lateinit var store: CoreStore
    private lateinit var auth: AuthDataRepository

    @Before
    fun start() {
        NetworkSettings.baseUrl = LocalContentServer.start()
        NetworkSettings.userAgent = "CozyRead/Android test"
        NetworkSettings.appVersion = "3.1.0"
        NetworkSettings.timeZone = "UTC"
        NetworkSettings.operatorInfo = ""
        NetworkSettings.language = "en-US"
        // The first test relies on the server giving a repeated device id the same guest account.
        ClientConfig.DEVICE_ID = "device-5"
        store = CoreStore(RuntimeEnvironment.getApplication(), NetworkConfig())
        auth = AuthDataRepository(store)
    }

    @After
    fun stopServer() = LocalContentServer.stop()

    /** The store picks the signed-in row up from the database on another thread. */
    private fun awaitToken(): String {
        val end = System.currentTimeMillis() + 5000
        while (store.token.isNullOrEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        // Returns empty if the deadline passes without a token, which then fails the caller's
        // comparison.
        return store.token ?: ""
    }

    /** The signed-in row (Room refuses the main thread). */
    private fun row(): UserEntity? {
        var user: UserEntity? = null
        // join waits for the read; a null result means there is no signed-in row.
        thread { user = store.database.databaseHolder.database.stateMachine().current() }.join()
        return user
    }

    @Test
    fun guestAutoRegisterStoresTheUserAndSendsItsToken() {
        val user = auth.loginWithUUID(1700000000L, "device-token", 0).blockingGet()

        val row = row()!!
        // For a guest the row keeps the server's id and a lastLoginType of 0.
        assertEquals(listOf(user.id, 0), listOf(row.uid, row.lastLoginType))
        assertEquals(row.token, awaitToken())
        // user.info needs a session: the server finds the account by the Bearer token
        assertEquals(user.id, store.network.api.dLPause().blockingGet().userId)
        // getUserId reads the same id that the server reported.
        assertEquals(user.id, store.getUserId())
        // the same device signs in to the same guest account again
        assertEquals(user.id, AuthDataRepository(store).loginWithUUID(1L, "", 0).blockingGet().id)
    }

    @Test
    fun emailLoginWithTheServersCode() {
        val guest = auth.loginWithUUID(1L, "t", 0).blockingGet()
        awaitToken()
        val email = "reader@example.com"
        // With "bind" the address is linked to the signed-in guest; LocalContentServer.emailCode
        // reads back the code the server issued.
        auth.sendNoLoginCode(email, "bind").blockingGet()
        auth.setEmailCode(email, LocalContentServer.emailCode(email)!!, "bind").blockingGet()
        // Logout removes the signed-in row, so the next session has to come from the email login.
        auth.logout().blockingAwait()
        assertNull(row())

        auth.sendNoLoginCode(email, "login").blockingGet()
        // A wrong code fails with server code 9064.
        val wrong = auth.emailCodeLogin(0, email, "000000").test().awaitDone(5, TimeUnit.SECONDS).errors().single()
        assertEquals(9064, (wrong as ResolvedErrorException).code)
        val isNew = auth.emailCodeLogin(0, email, LocalContentServer.emailCode(email)!!).blockingGet()

        // false because the address is already bound, so the login lands on the same guest id, now
        // with login type 6 and the email on the row.
        assertEquals(false, isNew)
        val row = row()!!
        assertEquals(listOf(guest.id, 6, email), listOf(row.uid, row.lastLoginType, row.email))
    }

    @Test
    fun migrationSyncRunsOnceAUser() {
        val id = auth.loginWithUUID(1L, "", 1).blockingGet().id
        // Both reads default to true, so a false proves the key was written; with 1 only the first
        // flag is set, and a later call with 2 sets the _FM flag.
        assertEquals(false, store.cache.getBoolean("save_user_migrationData:$id", true))
        assertEquals(true, store.cache.getBoolean("save_user_migrationData_FM:$id", true))
        auth.loginWithUUID(1L, "", 2).blockingGet()
        assertEquals(false, store.cache.getBoolean("save_user_migrationData_FM:$id", true))
    }
}
