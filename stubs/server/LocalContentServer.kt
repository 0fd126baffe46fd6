/*
 * Stand-in for the app's backend content server, which can't be had. A small HTTP server on
 * loopback (the JDK's com.sun.net.httpserver), its state in memory, seeded from
 * stubs/server/seed.json. Successful calls answer the bare model JSON that the app's Retrofit
 * models read; failures answer a non-2xx status with {"code": n, "desc": "..."} (ErrorModel).
 * The app sends its session as "Authorization: Bearer <token>" (HeaderInterceptor).
 * Payment is a billing stand-in: orders stay unpaid unless a test calls markOrderPaid.
 */
package stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/** An error answer: HTTP [status] with the app's ErrorModel body. */
class ApiError(val code: Int, val desc: String, val status: Int = 400) : RuntimeException(desc)

/** A raw answer (not JSON): covers and avatars. */
class RawBody(val type: String, val bytes: ByteArray)

/** One request as the handlers see it: path arguments, query, form or multipart fields, JSON body. */
class Req(
    val method: String,
    val path: String,
    val args: List<String>,
    val query: Map<String, String>,
    val form: Map<String, String>,
    val files: Map<String, ByteArray>,
    val json: JsonElement?,
    val headers: Map<String, String>,
    val token: String?,
    val user: User?,
) {
    /** A parameter from the query, the form or a top-level JSON field, in that order. */
    fun p(name: String): String? = query[name] ?: form[name]
        ?: (json as? JsonObject)?.get(name)?.takeIf { it.isJsonPrimitive }?.asString

    fun int(name: String, def: Int = 0): Int = p(name)?.toDoubleOrNull()?.toInt() ?: def
    fun str(name: String, def: String = ""): String = p(name) ?: def
    fun me(): User = user ?: throw ApiError(5001, "Please log in", 401)
    fun ints(name: String): List<Int> =
        (json as? JsonObject)?.get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asInt } ?: emptyList()
}

/** One route: whether a session is required, whether it signs in (a stale session is then ignored), and the handler. */
class Route(val auth: Boolean, val login: Boolean, val handler: (Req) -> Any?)

object LocalContentServer {
    private var server: HttpServer? = null
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    /** The state of the running server; tests read it and use the hooks below. */
    lateinit var store: Store
        private set

    var baseUrl: String = ""
        private set

    /** The port of the last start: a restart in the same JVM takes it again, so clients built before still reach it. */
    private var lastPort = 0

    /** Starts on [port], else on the last start's port while free, else on a free loopback port; returns the base URL, ending with "/". */
    @JvmStatic
    @JvmOverloads
    fun start(port: Int = 0, seed: File = findSeed()): String {
        stop()
        val http = runCatching { HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), if (port == 0) lastPort else port), 0) }
            .getOrElse { if (port == 0 && lastPort != 0) HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0) else throw it }
        lastPort = http.address.port
        baseUrl = "http://127.0.0.1:${http.address.port}/"
        store = Store(JsonParser.parseString(seed.readText()).asJsonObject, baseUrl)
        routes = Handlers(store).routes()
        http.createContext("/") { ex -> serve(ex) }
        // Each request on a thread of its own, as a server answers: one held back (beforeServe) holds back no other.
        http.executor = java.util.concurrent.Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        http.start()
        server = http
        return baseUrl
    }

    @JvmStatic
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Test hook, not reachable over HTTP: marks an order paid; the next purchase check credits it. */
    @JvmStatic
    fun markOrderPaid(orderId: String): Boolean = synchronized(store) {
        val order = store.orders.firstOrNull { it.id == orderId } ?: return false
        order.paid = true
        true
    }

    /** Test hook, not reachable over HTTP: credits coins and bonus coins to an account. */
    @JvmStatic
    @JvmOverloads
    fun creditCoins(userId: Int, coins: Int, premium: Int = 0) = synchronized(store) {
        val user = store.users[userId] ?: throw IllegalArgumentException("no user $userId")
        user.coin += coins
        user.premium += premium
        if (premium > 0) user.premiumLog += Triple(premium, "Credit", now())
    }

    /** Test hook, not reachable over HTTP: the push token registered for an account. */
    @JvmStatic
    fun pushId(userId: Int): String? = synchronized(store) { store.users[userId]?.pushId }

    /** Test hook, not reachable over HTTP: runs with each request's path before it is served, outside the store's lock; a test holds an answer back by waiting in it. */
    @Volatile
    @JvmStatic
    var beforeServe: (String) -> Unit = {}

    /** Test hook: a copy of the orders, taken while no request changes them. */
    @JvmStatic
    fun orders(): List<Order> = synchronized(store) { store.orders.toList() }

    /** The last email code sent to [email] (also printed to the log). */
    @JvmStatic
    fun emailCode(email: String): String? = synchronized(store) { store.emailCodes[email] }

    @JvmStatic
    fun main(args: Array<String>) {
        val url = start(args.firstOrNull()?.toIntOrNull() ?: 0)
        println(url)
    }

    private fun findSeed(): File {
        System.getProperty("cozyread.server.seed")?.let { return File(it) }
        var dir: File? = File("").absoluteFile
        while (dir != null) {
            val f = File(dir, "stubs/server/seed.json")
            if (f.isFile) return f
            dir = dir.parentFile
        }
        throw IllegalStateException("stubs/server/seed.json not found; set -Dcozyread.server.seed")
    }

    private var routes: Map<String, Route> = emptyMap()

    private fun serve(ex: HttpExchange) {
        var status = 200
        var type = "application/json; charset=utf-8"
        val bytes: ByteArray = try {
            beforeServe(ex.requestURI.rawPath)
            val result = synchronized(store) { dispatch(ex) }
            if (result is RawBody) {
                type = result.type
                result.bytes
            } else {
                gson.toJson(result ?: emptyMap<String, Any>()).toByteArray()
            }
        } catch (e: ApiError) {
            status = e.status
            gson.toJson(mapOf("code" to e.code, "desc" to e.desc)).toByteArray()
        } catch (e: Exception) {
            status = 500
            store.log("error on ${ex.requestURI}: $e")
            gson.toJson(mapOf("code" to -2, "desc" to (e.message ?: e.toString()))).toByteArray()
        }
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun dispatch(ex: HttpExchange): Any? {
        val path = ex.requestURI.rawPath.trimStart('/')
        val segments = path.split('/')
        var args = segments.filter { it.toIntOrNull() != null || it.endsWith(".png") }
        var key = segments.joinToString("/") { if (it in args) "{}" else it }
        // A named last segment (h5/privacy, offline/pages.zip) is the argument of a route ending in {}.
        if (key !in routes && segments.last() !in args) { args = args + segments.last(); key = key.substringBeforeLast('/') + "/{}" }
        val route = routes[key] ?: throw ApiError(404, "No such endpoint: $path", 404)
        val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
        val body = ex.requestBody.readBytes()
        val ctype = headers["content-type"] ?: ""
        val form = HashMap<String, String>()
        val files = HashMap<String, ByteArray>()
        var json: JsonElement? = null
        when {
            ctype.startsWith("application/x-www-form-urlencoded") -> form.putAll(parseQuery(String(body)))
            ctype.startsWith("multipart/") -> parseMultipart(ctype, body, form, files)
            body.isNotEmpty() -> json = runCatching { JsonParser.parseString(String(body)) }.getOrNull()
        }
        val token = headers["authorization"]?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() }
        val user = token?.let { t -> store.tokens[t]?.let { store.users[it] } ?: if (route.login) null else throw ApiError(5003, "Login expired, please log in again", 401) }
        val req = Req(ex.requestMethod, path, args.map { it.removeSuffix(".png") }, parseQuery(ex.requestURI.rawQuery ?: ""),
            form, files, json, headers, token, user)
        if (route.auth) req.me()
        store.log("${req.method} /$path ${req.query - "lang"} ${form.ifEmpty { "" }}${json ?: ""} -> user ${user?.id}")
        return route.handler(req)
    }

    private fun parseQuery(s: String): Map<String, String> = s.split('&').filter { it.isNotEmpty() }.associate {
        val i = it.indexOf('=')
        if (i < 0) URLDecoder.decode(it, "UTF-8") to ""
        else URLDecoder.decode(it.substring(0, i), "UTF-8") to URLDecoder.decode(it.substring(i + 1), "UTF-8")
    }

    /** Text parts go to [form], parts with a file name to [files]. */
    private fun parseMultipart(ctype: String, body: ByteArray, form: MutableMap<String, String>, files: MutableMap<String, ByteArray>) {
        val boundary = ("--" + ctype.substringAfter("boundary=").trim('"')).toByteArray(Charsets.ISO_8859_1)
        val text = String(body, Charsets.ISO_8859_1)
        val sep = String(boundary, Charsets.ISO_8859_1)
        for (part in text.split(sep).drop(1)) {
            if (part.startsWith("--")) break
            val headEnd = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: continue
            val head = part.substring(0, headEnd)
            val content = part.substring(headEnd + 4).removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            if (head.contains("filename=")) files[name] = content.toByteArray(Charsets.ISO_8859_1)
            else form[name] = String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8).let {
                // Retrofit writes String and Int parts through the JSON converter: "text" or 5.
                if (it.length > 1 && it.startsWith('"')) JsonParser.parseString(it).asString else it
            }
        }
    }
}
