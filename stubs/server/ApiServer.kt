// Replacement for the app's backend, which can't be had: a small HTTP server on a free localhost port that answers
// ApiService's paths with the {status, message, data} envelope MyGsonResponseBodyConverter reads. Its state lives in
// memory (Store), seeded from seed.json; every answer is computed from that state and the request.
package cn.galderia.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID

/** An answer other than success: the app shows [message], or acts on [status] (-100…-103 sign-out, 9003/2001 register). */
class ApiError(val status: Int, message: String) : Exception(message)

class Call(
    val path: String,
    private val params: Map<String, String>,
    val body: JsonObject?,
    val args: List<String>,
    val token: String
) {
    lateinit var member: Account

    /** A query, form or JSON field; "" when absent. */
    fun param(name: String): String =
        params[name] ?: body?.get(name)?.takeUnless { it.isJsonNull }?.asString ?: ""

    fun arg(i: Int = 0) = args[i]
}

class ApiServer(seed: File = File("stubs/server/seed.json")) {
    val store = Store(seed)

    /** The settings the app reads (rules, rewards, agreements...), from seed-common.json. */
    val settings: Settings = Gson().fromJson(File("stubs/server/seed-common.json").readText(), Settings::class.java)
    private val gson = Gson()
    private val routes = mutableListOf<Route>()
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The requests answered, as "METHOD path", oldest first. */
    val log: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** Paths the server is down for, as a test sets them: their requests are answered with HTTP 500. */
    val outage: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    private class Route(val method: String, val pattern: Regex, val open: Boolean, val handler: (Call) -> Any?)

    init {
        accountRoutes()
        homeRoutes()
        worksRoutes()
        productionRoutes()
        orderRoutes()
        commonRoutes()
        courseRoutes()
        storeRoutes()
        mineRoutes()
        http.createContext("/api/") { exchange -> exchange.use { answer(it) } }
        // Aliyun OSS's replacement: the SDK's object PUT and GET on path-style urls /<bucket>/<key> (an IP endpoint)
        http.createContext("/") { exchange ->
            exchange.use {
                val key = it.requestURI.path
                val bytes = synchronized(store) {
                    if (it.requestMethod == "PUT") store.files[key] = it.requestBody.readBytes()
                    store.files[key]
                }
                // The ETag comes from the key's hash, not the content, so every upload to one key
                // gets the same one; OSS gives a simple PUT the content's MD5.
                it.responseHeaders.add("ETag", "\"${key.hashCode()}\"")
                it.responseHeaders.add("x-oss-request-id", UUID.randomUUID().toString())
                // A missing object gets a bare 404 here, where OSS answers with an XML NoSuchKey
                // error body; a found object is sent with no Content-Type.
                if (it.requestMethod == "PUT" || bytes == null) it.sendResponseHeaders(if (bytes == null) 404 else 200, -1)
                else it.sendResponseHeaders(200, bytes.size.toLong()).also { _ -> it.responseBody.write(bytes) }
            }
        }
        http.createContext("/files/") { exchange ->
            exchange.use {
                val bytes = synchronized(store) { store.files[it.requestURI.path.removePrefix("/files/")] }
                it.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
                bytes?.let { b -> it.responseBody.write(b) }
            }
        }
    }

    val url get() = "http://127.0.0.1:${http.address.port}/api/"

    /** [path] is relative to the API root; `{id}` parts are handed to the handler as [Call.args]. */
    fun route(method: String, path: String, open: Boolean = false, handler: (Call) -> Any?) {
        routes += Route(method, Regex(Regex.escape(path).replace("{id}", "\\E([^/]+)\\Q")), open, handler)
    }

    /** Keeps an uploaded `data:<type>;base64,…` file and answers the url it is served back at. */
    fun upload(call: Call): String {
        val (head, data) = call.param("file").split(",", limit = 2).takeIf { it.size == 2 } ?: throw ApiError(422, "文件格式不正确")
        val name = "${UUID.randomUUID()}.${head.substringAfter("/").substringBefore(";")}"
        store.files[name] = Base64.getMimeDecoder().decode(data)
        return url.replace("/api/", "/files/") + name
    }

    fun start() = apply { http.start() }

    fun stop() = http.stop(0)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.removePrefix("/api/")
        log += "${exchange.requestMethod} $path"
        if (path in outage) return exchange.sendResponseHeaders(500, -1)
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val params = decode(exchange.requestURI.rawQuery) + if (text.startsWith("{")) emptyMap() else decode(text)
        val body = if (text.startsWith("{")) JsonParser.parseString(text).asJsonObject else null
        val token = exchange.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer").trim()
        val envelope = JsonObject()
        try {
            val (route, match) = routes.asSequence().filter { it.method == exchange.requestMethod }
                .mapNotNull { r -> r.pattern.matchEntire(path)?.let { r to it } }.firstOrNull()
                ?: throw ApiError(404, "接口不存在")
            val call = Call(path, params, body, match.groupValues.drop(1), token)
            synchronized(store) {
                if (!route.open) call.member = store.signedIn(token)
                envelope.add("data", gson.toJsonTree(route.handler(call) ?: JsonObject()))
            }
            envelope.addProperty("status", 200)
            envelope.addProperty("message", "success")
        } catch (e: ApiError) {
            envelope.addProperty("status", e.status)
            envelope.addProperty("message", e.message)
        }
        val bytes = gson.toJson(envelope).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun decode(text: String?): Map<String, String> =
        text.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split("=", limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    companion object {
        /** One server per JVM, started on first use; the app's `server.url` setting points at it. */
        val shared: ApiServer by lazy {
            ApiServer().start().also { System.setProperty("server.url", it.url) }
        }
    }
}
