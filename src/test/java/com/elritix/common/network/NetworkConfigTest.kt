/*
 * Checks that services built by NetworkConfig send requests to NetworkSettings.baseUrl with the
 * app headers and a lang query, and that ExceptionTransform turns server and connection failures
 * into ResolvedErrorException codes. A JDK HttpServer on a free loopback port records the last
 * exchange and its body, and replies with whatever status and answer the test set before calling.
 * The third test points baseUrl at LocalContentServer instead. startServer fills the static
 * settings before any test builds its own NetworkConfig.
 */
package com.elritix.common.network

import app.api.useraction.UserActionApi
import app.model.Message
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.network.ApiService
import com.elritix.data.network.model.AuthUuidModel
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import stubs.server.LocalContentServer
import java.net.InetAddress
import java.net.InetSocketAddress

class NetworkConfigTest {

    /**
     * Bound again for each test on port 0, so the OS picks a free port, which is then written into
     * baseUrl.
     */
    private lateinit var server: HttpServer
    /**
     * Status code and body that the handler returns to the next request; tests set answer before
     * calling the API.
     */
    private var status = 200
    private var answer = ""
    /**
     * Written by the handler for each request; tests inspect it only after the blocking call has
     * returned.
     */
    private lateinit var seen: HttpExchange
    /**
     * The request body is captured as text inside the handler, before the response is written and
     * the stream closed.
     */
    private var seenBody = ""

    @Before
    fun startServer() {
        // Port 0 lets the OS choose a free loopback port; a backlog of 0 leaves the JDK default.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // A single catch-all context handles every path, so the assertions can check which path
        // the client chose.
        server.createContext("/") { exchange ->
            seen = exchange
            seenBody = exchange.requestBody.readBytes().decodeToString()
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            // use closes the response stream, which ends the exchange.
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        NetworkSettings.baseUrl = "http://127.0.0.1:${server.address.port}/"
        NetworkSettings.userAgent = "CozyRead/Android test"
        NetworkSettings.appVersion = "3.1.0"
        NetworkSettings.platform = "1"
        NetworkSettings.timeZone = "UTC"
        NetworkSettings.operatorInfo = ";us;us;0;en-US;"
        // The asserts below show this value as both the lang query and the Accept-Language header.
        NetworkConfig.language = "en-US"
        ClientConfig.DEVICE_ID = "device-1"
    }

    @After
    fun stopServer() = server.stop(0)

    /**
     * Builds a fresh ApiService; a non-empty token is put on the header interceptor before create,
     * and an empty token leaves the interceptor untouched.
     */
    private fun api(token: String = "") = NetworkConfig().apply {
        if (token.isNotEmpty()) headerInterceptor.value.authorization = "Bearer $token"
    }.create(ApiService::class.java)

    @Test
    fun requestGoesToTheBaseUrlSettingWithTheAppHeaders() {
        answer = """{"code":0,"desc":"ok","reward_value":3}"""

        // The argument "id" goes into the form body, while the configured language still goes into
        // the query.
        val result = api("abc").setUserLang("id").blockingGet()

        assertEquals(3, result.rewardValue)
        assertEquals("/v1/user.setUserLang", seen.requestURI.path)
        assertEquals("lang=en-US", seen.requestURI.query)
        assertEquals("lang=id", seenBody)
        val headers = seen.requestHeaders
        assertEquals("Bearer abc", headers.getFirst("Authorization"))
        assertEquals("CozyRead/Android test", headers.getFirst("User-Agent"))
        assertEquals("3.1.0", headers.getFirst("X-App-Version"))
        assertEquals("1", headers.getFirst("X-App-Fc"))
        assertEquals("device-1", headers.getFirst("Device-Uuid"))
        assertEquals("en-US", headers.getFirst("Accept-Language"))
        assertEquals("UTC", headers.getFirst("X-TIMEZONE"))
    }

    @Test
    fun userActionApiEndpointsAreGetsWithTheirQueryParams() {
        // The reply is a map keyed by position, so pops.values holds one popup with id 7.
        answer = """{"home":{"id":7,"title":"Welcome","pop_position":"home"}}"""

        val pops = NetworkConfig().create(UserActionApi::class.java)
            .getUserActionDialogPageData("home").blockingGet()

        assertEquals(listOf(7), pops.values.map { it.id })
        assertEquals("GET /v1/popup.report", "${seen.requestMethod} ${seen.requestURI.path}")
        // The endpoint's own parameter comes before the lang query added to the request.
        assertEquals("pop_position=home&lang=en-US", seen.requestURI.query)
    }

    @Test
    fun guestSessionAgainstTheContentServerAndExpiredSessionsAreBroadcast() {
        // This test uses the content server instead of the loopback HttpServer; startServer's
        // server keeps running until stopServer.
        NetworkSettings.baseUrl = LocalContentServer.start()
        val config = NetworkConfig()
        val api = config.create(ApiService::class.java)
        val expired = mutableListOf<Message>()
        // Collects every Message broadcast for an expired session; it is disposed in finally so
        // that later tests get no callbacks.
        val listening = ExceptionTransform.registerExpiredCallback { expired.add(it) }
        try {
            // Guest login for a device id; its token is then put on the interceptor, and the
            // session call returns the same user id.
            val auth = api.loginWithUUID(AuthUuidModel("device-1", 0L)).blockingGet()
            config.headerInterceptor.value.authorization = "Bearer ${auth.token}"
            assertEquals(auth.user.userId, api.dLPause().blockingGet().userId)

            // With no Authorization header the server answers 5001, which is not broadcast as
            // expired, so the list stays empty.
            config.headerInterceptor.value.authorization = ""
            assertEquals(5001, ExceptionTransform.transform(api.dLPause()).blockingGetError().code)
            assertEquals(0, expired.size)

            // An unknown token gives code 5003 with HTTP status 401 in exCode, and only this case
            // reaches the expired callback.
            config.headerInterceptor.value.authorization = "Bearer stale"
            val error = ExceptionTransform.transform(api.dLPause()).blockingGetError()
            assertEquals(listOf(5003, 401), listOf(error.code, error.exCode))
            assertEquals(listOf(5003), expired.map { it.code })
        } finally {
            LocalContentServer.stop()
            listening.dispose()
        }
        // After the server has stopped, the same call cannot connect, and transform reports
        // ERROR_NETWORK instead of a server code.
        assertEquals(
            ResolvedErrorException.ERROR_NETWORK,
            ExceptionTransform.transform(api.dLPause()).blockingGetError().code
        )
    }

    /**
     * Waits for the Single to end and expects exactly one error; single() fails on zero or several
     * errors, and the cast fails for any other throwable type.
     */
    private fun <T> Single<T>.blockingGetError(): ResolvedErrorException =
        test().await().errors().single() as ResolvedErrorException
}
