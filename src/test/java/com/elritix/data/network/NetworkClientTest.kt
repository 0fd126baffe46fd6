/*
 * Drives NetworkClient directly against the local content server in a plain JUnit test. Before
 * each test, a guest logs in through the raw API, and the returned token is set on the client. The
 * purchase test creates an order, sees verification refused while the order is unpaid, marks the
 * order paid on the server, and then checks the successful result.
 */
package com.elritix.data.network

import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.ClientConfig
import com.elritix.common.network.NetworkConfig
import com.elritix.common.network.NetworkSettings
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.network.model.AuthUuidModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stubs.server.LocalContentServer

class NetworkClientTest {

    private lateinit var client: NetworkClient

    @Before
    fun signInAsGuest() {
        NetworkSettings.baseUrl = LocalContentServer.start()
        NetworkSettings.userAgent = "CozyRead/Android test"
        NetworkSettings.appVersion = "3.1.0"
        NetworkSettings.timeZone = "UTC"
        NetworkSettings.operatorInfo = ""
        NetworkSettings.language = "en-US"
        ClientConfig.DEVICE_ID = "device-2"
        client = NetworkClient(NetworkConfig())
        // The guest login goes through `api` directly, and its token is set on the same client the
        // test then uses.
        client.setToken(client.api.loginWithUUID(AuthUuidModel("device-2", 0L)).blockingGet().token)
    }

    @After
    fun stopServer() = LocalContentServer.stop()

    @Test
    fun purchaseStaysUnpaidUntilTheStoreMarksItPaidAndTheResultCarriesTheRequest() {
        // This raw API call takes its arguments in a different order from the repository's
        // `createOrder`. It carries an extra 1 and "" before the 0.
        val order = client.api.createOrder("coins_100", "googleplay", 1, "", 0, "google", "US", null, null)
            .blockingGet()

        // `ExceptionTransform.transform` wraps the call, so its failure arrives as a
        // ResolvedErrorException that carries the server's code.
        val pending = ExceptionTransform.transform(
            client.verifyPurchase("com.cozyread.app", "coins_100", "token-1", order.id, 0, null)
        ).test().await().errors().single() as ResolvedErrorException
        assertEquals(9130, pending.code)

        // `markOrderPaid` returns true when the server knows the order id.
        assertTrue(LocalContentServer.markOrderPaid(order.id))
        val paid = client.verifyPurchase("com.cozyread.app", "coins_100", "token-1", order.id, 0, null).blockingGet()
        // The code is compared as text, so any numeric type that prints as 200 passes.
        assertEquals(listOf("200", "token-1", "coins_100"), listOf("${paid.code}", paid.purchaseToken, paid.skuId))
    }
}
