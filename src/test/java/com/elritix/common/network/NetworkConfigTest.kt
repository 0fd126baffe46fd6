package com.elritix.common.network

import app.model.Message
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.network.ApiService
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.net.InetAddress
import java.net.InetSocketAddress

class NetworkConfigTest {

    private lateinit var server: HttpServer
    private var status = 200
    private var answer = ""
    private lateinit var seen: HttpExchange
    private var seenBody = ""

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            seen = exchange
            seenBody = exchange.requestBody.readBytes().decodeToString()
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        NetworkSettings.baseUrl = "http://127.0.0.1:${server.address.port}/"
        NetworkSettings.userAgent = "CozyRead/Android test"
        NetworkSettings.appVersion = "3.1.0"
        NetworkSettings.platform = "1"
        NetworkSettings.timeZone = "UTC"
        NetworkSettings.operatorInfo = ";us;us;0;en-US;"
        NetworkConfig.language = "en-US"
        ClientConfig.DEVICE_ID = "device-1"
    }

    @After
    fun stopServer() = server.stop(0)

    private fun api(token: String = "") = NetworkConfig().apply {
        if (token.isNotEmpty()) headerInterceptor.value.authorization = "Bearer $token"
    }.create(ApiService::class.java)

    @Test
    fun requestGoesToTheBaseUrlSettingWithTheAppHeaders() {
        answer = """{"code":0,"desc":"ok","reward_value":3}"""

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
    fun errorAnswersBecomeResolvedErrorsAndExpiredSessionsAreBroadcast() {
        val expired = mutableListOf<Message>()
        val listening = ExceptionTransform.registerExpiredCallback { expired.add(it) }

        status = 401
        answer = """{"code":5004,"desc":"session expired"}"""
        val error = ExceptionTransform.transform(api().setUserLang("id")).blockingGetError()
        assertEquals(listOf(5004, 401), listOf(error.code, error.exCode))
        assertEquals("session expired", error.desc)
        assertEquals(listOf(Message(5004, "session expired")), expired)

        status = 403
        answer = """{"code":9006,"desc":"no coins"}"""
        assertEquals(9006, ExceptionTransform.transform(api().setUserLang("id")).blockingGetError().code)
        assertEquals(1, expired.size)

        server.stop(0)
        assertEquals(
            ResolvedErrorException.ERROR_NETWORK,
            ExceptionTransform.transform(api().setUserLang("id")).blockingGetError().code
        )
        listening.dispose()
    }

    private fun <T> Single<T>.blockingGetError(): ResolvedErrorException =
        test().await().errors().single() as ResolvedErrorException
}
