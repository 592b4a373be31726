// Stand-in for the app's three outside services, served on 127.0.0.1 (tests and the start command only):
// the LeanCloud REST server behind the real cn.leancloud SDK (LeanCloudStandIn.kt), the IAP backend
// "/radiowave/*" and the config server "/api/radiowave/config" (IapAndConfigStandIn.kt).
// This file: the entry point, shared state, routing and the test hooks (the only way to pay or make codes).
package com.cydevan.android.radiowave.stubs

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.concurrent.Executors

internal class Reply(val status: Int, val body: ByteArray, val type: String = "application/json; charset=utf-8")

object StandInServer {
    internal val lock = Any()
    internal val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val random = SecureRandom()
    private val isoFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
    @Volatile private var url: String? = null

    // ---- state, guarded by `lock` ----
    internal val classes = LinkedHashMap<String, MutableList<JsonObject>>() // className -> objects in creation order
    internal val sessions = HashMap<String, String>()                      // sessionToken -> _User objectId
    internal var servedConfig: String? = null

    /** Starts the server once (per class loader); (re)sets the system property "radiowave.server" and returns the base URL. */
    @Synchronized
    fun start(): String {
        // re-set on every call: a second class loader (e.g. another Robolectric sandbox) may have pointed it elsewhere
        url?.let { System.setProperty("radiowave.server", it); return it }
        val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-http").apply { isDaemon = true } }
        server.createContext("/") { serve(it) }
        // the server's dispatcher thread takes its daemon flag from the thread that starts it
        Thread { server.start() }.apply { isDaemon = true; start(); join() }
        val u = "http://127.0.0.1:${server.address.port}"
        System.setProperty("radiowave.server", u)
        url = u
        log("serving on $u")
        return u
    }

    internal fun baseUrl(): String = url ?: ""

    // ---- test hooks ----
    fun markOrderPaid(orderObjectId: String): Unit = synchronized(lock) {
        val order = find("Order", orderObjectId) ?: throw IllegalArgumentException("no Order $orderObjectId")
        order.addProperty("status", "PAID")
        order.addProperty("updatedAt", iso())
    }

    fun createOrder(userObjectId: String, status: String): String = synchronized(lock) {
        insert("Order", JsonObject().apply {
            addProperty("name", "PRO"); addProperty("amount", 800); addProperty("orderId", java.util.UUID.randomUUID().toString())
            add("user", pointer("_User", userObjectId)); addProperty("status", status)
        }).str("objectId")!!
    }

    fun createRedeemCode(code: String, expireTime: Date): String = synchronized(lock) {
        insert("RedeemCode", JsonObject().apply { addProperty("redeemCode", code); add("expireTime", dateJson(expireTime.time)) })
            .str("objectId")!!
    }

    fun lastCaptchaCode(): String? = synchronized(lock) { LeanCloudStandIn.lastCaptcha }

    fun lastSmsCode(phone: String): String? = synchronized(lock) { LeanCloudStandIn.lastSms[phone] }

    /** Read-only copy; whole numbers come back as Int (or Long), pointers and dates as nested maps. */
    @Suppress("UNCHECKED_CAST")
    fun objects(className: String): List<Map<String, Any?>> =
        synchronized(lock) { classes[className].orEmpty().map { plain(it) as Map<String, Any?> } }

    /** Replaces the served config JSON (must be a JSON object); null serves stubs/config.json again. */
    fun serveConfig(json: String?): Unit = synchronized(lock) { json?.let { parseObj(it) }; servedConfig = json }

    fun reset(): Unit = synchronized(lock) {
        classes.clear(); sessions.clear(); servedConfig = null
        LeanCloudStandIn.reset()
    }

    // ---- routing ----
    private fun serve(ex: HttpExchange) {
        val reply = try {
            val path = ex.requestURI.path
            val query = parseQuery(ex.requestURI.rawQuery)
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            // Only the session header is read: the X-LC-Id and X-LC-Key (or X-LC-Sign) headers
            // that LeanCloud requires to identify the app are never checked, so requests with any
            // app credentials, or none, are served.
            val session = ex.requestHeaders.getFirst("X-LC-Session")?.takeIf { it.isNotBlank() }
            val method = ex.requestMethod.uppercase()
            synchronized(lock) {
                when {
                    path.startsWith("/1.1/") -> LeanCloudStandIn.handle(method, path.removePrefix("/1.1/"), query, body, session)
                    path.startsWith("/captcha/") && path.endsWith(".png") -> Reply(200, LeanCloudStandIn.captchaPng, "image/png")
                    path.startsWith("/radiowave/") -> IapAndConfigStandIn.handle(method, path.removePrefix("/radiowave/"), query, body, session)
                    path == "/api/radiowave/config" && method == "GET" -> IapAndConfigStandIn.config()
                    else -> lcError(404, 404, "Not found: $method $path")
                }
            }
        } catch (e: JsonParseException) {
            lcError(400, 107, "Malformed json object. ${e.message}")
        } catch (e: IllegalStateException) {
            lcError(400, 107, "Malformed json object. ${e.message}")
        } catch (e: Exception) {
            lcError(500, 1, "stand-in failure: $e")
        }
        try {
            ex.responseHeaders.set("Content-Type", reply.type)
            ex.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
            ex.responseBody.use { it.write(reply.body) }
        } finally {
            ex.close()
        }
    }

    private fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { it.isNotEmpty() }
        .associate { dec(it.substringBefore("=")) to dec(it.substringAfter("=", "")) }

    private fun dec(s: String) = URLDecoder.decode(s, "UTF-8")

    // ---- helpers shared by the stand-ins ----
    internal fun log(msg: String) {
        val line = "[stand-in] $msg"
        println(line)
        runCatching { File("target").takeIf { it.isDirectory }?.let { File(it, "stand-in.log").appendText(line + "\n") } }
    }

    internal fun hex(bytes: Int): String = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
    internal fun digits(n: Int): String = (1..n).joinToString("") { random.nextInt(10).toString() }
    internal fun iso(ms: Long = System.currentTimeMillis()): String = isoFormat.format(Instant.ofEpochMilli(ms))
    internal fun dateJson(ms: Long) = JsonObject().apply { addProperty("__type", "Date"); addProperty("iso", iso(ms)) }
    internal fun pointer(className: String, id: String) = JsonObject().apply {
        addProperty("__type", "Pointer"); addProperty("className", className); addProperty("objectId", id)
    }

    internal fun parseObj(text: String): JsonObject = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
    internal fun table(className: String) = classes.getOrPut(className) { mutableListOf() }
    internal fun find(className: String, id: String): JsonObject? = classes[className]?.firstOrNull { it.str("objectId") == id }

    internal fun insert(className: String, fields: JsonObject): JsonObject {
        val now = iso()
        val o = fields.deepCopy().apply { addProperty("objectId", hex(12)); addProperty("createdAt", now); addProperty("updatedAt", now) }
        table(className).add(o)
        return o
    }

    internal fun ok(body: JsonElement, status: Int = 200) = Reply(status, gson.toJson(body).toByteArray())
    internal fun lcError(status: Int, code: Int, msg: String) =
        ok(JsonObject().apply { addProperty("code", code); addProperty("error", msg) }, status)

    private fun plain(e: JsonElement?): Any? = when {
        e == null || e.isJsonNull -> null
        e is JsonObject -> e.entrySet().associate { it.key to plain(it.value) }
        e is JsonArray -> e.map { plain(it) }
        e.asJsonPrimitive.isBoolean -> e.asBoolean
        e.asJsonPrimitive.isNumber -> e.asBigDecimal.let { d ->
            runCatching { d.intValueExact() }.getOrNull() ?: runCatching { d.longValueExact() }.getOrNull() ?: d.toDouble()
        }
        else -> e.asString
    }
}

internal fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString
internal fun JsonObject.ptrId(key: String): String? = (get(key) as? JsonObject)?.str("objectId")
