/*
 * Checks the daily check-in of BenefitsDataRepository against LocalContentServer. With a session
 * made directly on the server and set on the network layer, a check-in credits premium once and
 * the sign list shows it as signed; without a session the call fails with the server's code.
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BenefitsDataRepositoryTest {

    private lateinit var store: CoreStore

    @Before
    fun setUp() {
        NetworkSettings.baseUrl = LocalContentServer.start()
        NetworkSettings.userAgent = "CozyRead/Android test"
        NetworkSettings.appVersion = "3.1.0"
        NetworkSettings.timeZone = "UTC"
        NetworkSettings.operatorInfo = ""
        NetworkSettings.language = "en-US"
        ClientConfig.DEVICE_ID = "device-benefits"
        store = CoreStore(RuntimeEnvironment.getApplication(), NetworkConfig())
    }

    @After
    fun stopServer() = LocalContentServer.stop()

    @Test
    fun checkInCreditsTheAccountOnceADay() {
        val server = LocalContentServer.store
        // The user is created and its token issued on the server side, with no login call;
        // setToken puts the token on outgoing requests.
        val user = server.newUser("device-benefits")
        store.network.setToken(server.issueToken(user))
        val repository = BenefitsDataRepository(store)

        assertEquals(5, repository.checkIn(null).blockingGet().result?.premium)
        // A second check-in on the same day still completes but credits nothing more, as the
        // balance of 5 below shows.
        repository.checkIn(null).blockingGet()

        assertEquals(5, user.premium)
        assertEquals("signed", repository.listSign().blockingGet().welfareList.first().status)
    }

    @Test
    fun checkInWithoutSessionFailsWithServerCode() {
        val observer = BenefitsDataRepository(store).checkIn(null).test()
        // awaitTerminalEvent waits with no timeout; the single error must be the app's type and
        // carry 5001, the code for no session.
        observer.awaitTerminalEvent()
        assertEquals(5001, (observer.errors().single() as ResolvedErrorException).code)
    }
}
