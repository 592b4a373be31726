// Stand-in for the LeanCloud REST server ("/1.1/*") that the real SDK cn.leancloud:storage-core talks to:
// image captcha, SMS code, phone sign-up/login with sessions, and object storage with equality queries.
// Codes are random and only printed to the stand-in's log; the app can never mark an order paid by itself
// except through a redeem code, and redeem codes only come from StandInServer.createRedeemCode.
package com.cydevan.android.radiowave.stubs

import com.cydevan.android.radiowave.stubs.StandInServer.hex
import com.cydevan.android.radiowave.stubs.StandInServer.iso
import com.cydevan.android.radiowave.stubs.StandInServer.lcError
import com.cydevan.android.radiowave.stubs.StandInServer.ok
import com.cydevan.android.radiowave.stubs.StandInServer.parseObj
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.nio.ByteBuffer
import java.time.Instant
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

internal object LeanCloudStandIn {
    private class Sms(val code: String, val at: Long)

    // state, guarded by StandInServer.lock
    private val captchas = HashMap<String, String>()   // captcha token -> code
    private val validateTokens = HashSet<String>()
    private val sms = HashMap<String, Sms>()           // phone -> latest unused code
    val lastSms = HashMap<String, String>()            // phone -> latest code sent (for tests)
    var lastCaptcha: String? = null

    private const val SMS_TTL_MS = 10 * 60 * 1000L
    private val RESERVED = setOf("objectId", "createdAt", "updatedAt", "sessionToken")

    fun reset() { captchas.clear(); validateTokens.clear(); sms.clear(); lastSms.clear(); lastCaptcha = null }

    fun handle(method: String, rawPath: String, q: Map<String, String>, body: String, session: String?): Reply {
        val path = if (rawPath == "users" || rawPath.startsWith("users/")) "classes/_User" + rawPath.removePrefix("users") else rawPath
        val parts = path.split("/")
        return when {
            path == "requestCaptcha" && method == "GET" -> requestCaptcha()
            path == "verifyCaptcha" && method == "POST" -> verifyCaptcha(parseObj(body))
            path == "requestSmsCode" && method == "POST" -> requestSmsCode(parseObj(body))
            path == "usersByMobilePhone" && method == "POST" -> loginByPhone(parseObj(body))
            parts[0] == "classes" && parts.size == 2 && method == "GET" -> query(parts[1], q["where"])
            parts[0] == "classes" && parts.size == 2 && method == "POST" -> create(parts[1], parseObj(body), session)
            // No ACL or class permission is checked here: any client, with or without a session,
            // reads any object by id or by query, whereas LeanCloud applies each object's ACL.
            parts[0] == "classes" && parts.size == 3 && method == "GET" ->
                StandInServer.find(parts[1], parts[2])?.let { ok(it) } ?: notFound()
            parts[0] == "classes" && parts.size == 3 && method == "PUT" -> update(parts[1], parts[2], parseObj(body), session)
            else -> lcError(404, 404, "Not found: $method /1.1/$rawPath")
        }
    }

    private fun notFound() = lcError(404, 101, "Object not found.")
    private fun denied(msg: String) = lcError(403, 119, msg)

    private fun requestCaptcha(): Reply {
        val token = hex(12)
        val code = StandInServer.digits(4)
        captchas[token] = code
        lastCaptcha = code
        // The code exists only in this log and in lastCaptcha: captchaPng is the same plain gray
        // image for every token, unlike LeanCloud's captcha image, which shows the code.
        StandInServer.log("captcha $token: $code")
        return ok(JsonObject().apply {
            addProperty("captcha_token", token); addProperty("captcha_url", "${StandInServer.baseUrl()}/captcha/$token.png")
        })
    }

    private fun verifyCaptcha(b: JsonObject): Reply {
        val token = b.str("captcha_token")
        if (token == null || captchas[token] == null || captchas[token] != b.str("captcha_code")) {
            return lcError(400, 127, "图形验证码不正确")
        }
        captchas.remove(token)
        val validate = hex(16)
        validateTokens.add(validate)
        return ok(JsonObject().apply { addProperty("validate_token", validate) })
    }

    private fun requestSmsCode(b: JsonObject): Reply {
        val phone = b.str("mobilePhoneNumber")
        if (phone == null || !Regex("^1\\d{10}$").matches(phone)) return lcError(400, 127, "手机号码格式不正确")
        if (!validateTokens.remove(b.str("validate_token") ?: "")) return lcError(400, 127, "图形验证码无效，请重新获取")
        val code = StandInServer.digits(6)
        sms[phone] = Sms(code, System.currentTimeMillis())
        lastSms[phone] = code
        StandInServer.log("SMS code for $phone: $code")
        return ok(JsonObject())
    }

    private fun loginByPhone(b: JsonObject): Reply {
        val phone = b.str("mobilePhoneNumber") ?: ""
        val sent = sms[phone]
        if (sent == null || sent.code != b.str("smsCode") || System.currentTimeMillis() - sent.at > SMS_TTL_MS) {
            return lcError(400, 603, "短信验证码不正确")
        }
        sms.remove(phone)
        val user = StandInServer.table("_User").firstOrNull { it.str("mobilePhoneNumber") == phone }
            ?: StandInServer.insert("_User", JsonObject().apply {
                addProperty("username", phone); addProperty("mobilePhoneNumber", phone); addProperty("mobilePhoneNumberVerified", true)
            })
        val token = hex(16)
        StandInServer.sessions[token] = user.str("objectId")!!
        return ok(user.deepCopy().apply { addProperty("sessionToken", token); addProperty("mobilePhoneNumberVerified", true) })
    }

    private fun query(className: String, where: String?): Reply {
        val conditions = parseObj(where ?: "")
        // LeanCloud accepts query operators such as $in, $ne and $gt, but here any field whose
        // condition holds a key starting with $ is refused; a top-level $or or $and, whose value
        // is an array, is not refused but matches nothing, because o.get("$or") is null and null
        // never equals the array.
        conditions.entrySet().firstOrNull { (_, v) -> v is JsonObject && v.keySet().any { it.startsWith("$") } }?.let {
            return lcError(400, 102, "stand-in supports only equality in where: ${it.key}")
        }
        val results = JsonArray()
        StandInServer.table(className)
            .filter { o -> conditions.entrySet().all { (k, v) -> matches(o.get(k), v) } }
            .forEach { results.add(it.deepCopy()) }
        return ok(JsonObject().apply { add("results", results) })
    }

    private fun matches(stored: JsonElement?, wanted: JsonElement): Boolean =
        if (wanted is JsonObject && wanted.str("__type") == "Pointer") {
            stored is JsonObject && stored.str("className") == wanted.str("className") && stored.str("objectId") == wanted.str("objectId")
        } else stored == wanted

    private fun create(className: String, b: JsonObject, session: String?): Reply {
        RESERVED.forEach { b.remove(it) }
        billingGuard(className, null, b, session)?.let { return it }
        val o = StandInServer.insert(className, b)
        return ok(JsonObject().apply { addProperty("objectId", o.str("objectId")); addProperty("createdAt", o.str("createdAt")) }, 201)
    }

    private fun update(className: String, id: String, b: JsonObject, session: String?): Reply {
        val o = StandInServer.find(className, id) ?: return notFound()
        if (className == "_User" && StandInServer.sessions[session ?: ""] != id) {
            return lcError(403, 206, "The user cannot be altered by a client without the session.")
        }
        RESERVED.forEach { b.remove(it) }
        billingGuard(className, o, b, session)?.let { return it }
        for ((k, v) in b.entrySet()) {
            // Of LeanCloud's __op operations only Delete is applied, and only on update; any
            // other, such as Increment, Add or AddUnique, is stored as the operation object itself
            // instead of changing the field.
            if (v is JsonObject && v.str("__op") == "Delete") o.remove(k) else o.add(k, v)
        }
        o.addProperty("updatedAt", iso())
        return ok(JsonObject().apply { addProperty("objectId", id); addProperty("updatedAt", o.str("updatedAt")) })
    }

    /** Clients may only consume a live redeem code, and may only write a PAID order backed by the code they consumed. */
    private fun billingGuard(className: String, old: JsonObject?, b: JsonObject, session: String?): Reply? {
        val uid = session?.let { StandInServer.sessions[it] }
        if (className == "RedeemCode") {
            if (old == null) return denied("兑换码只能由服务端创建")
            if (!setOf("consumeUser", "consumeTime").containsAll(b.keySet())) return denied("兑换码只能被兑换")
            if (uid == null || b.ptrId("consumeUser") != uid) return denied("用户未登录")
            if (old.get("consumeUser") is JsonObject) return lcError(400, 1, "兑换码已被使用")
            val expire = (old.get("expireTime") as? JsonObject)?.str("iso")?.let { Instant.parse(it) }
            if (expire == null || expire.isBefore(Instant.now())) return lcError(400, 1, "兑换码已过期")
        }
        if (className == "Order") {
            val merged = (old?.deepCopy() ?: JsonObject()).also { m -> b.entrySet().forEach { m.add(it.key, it.value) } }
            if (merged.str("status") == "PAID" && old?.str("status") != "PAID") {
                val code = merged.ptrId("redeemCode")?.let { StandInServer.find("RedeemCode", it) }
                val backed = uid != null && merged.ptrId("user") == uid && merged.str("payMethod") == "REDEEM_CODE" &&
                    code != null && code.ptrId("consumeUser") == uid &&
                    StandInServer.table("Order").none { it !== old && it.ptrId("redeemCode") == code.str("objectId") }
                if (!backed) return denied("订单未支付")
            }
        }
        return null
    }

    /** A 90x30 solid gray PNG (grayscale), built by hand (no AWT). */
    val captchaPng: ByteArray by lazy {
        val w = 90
        val h = 30
        val bytes = ByteArrayOutputStream()
        val out = DataOutputStream(bytes)
        fun chunk(type: String, data: ByteArray) {
            val typed = type.toByteArray(Charsets.US_ASCII) + data
            out.writeInt(data.size); out.write(typed); out.writeInt(CRC32().apply { update(typed) }.value.toInt())
        }
        out.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        chunk("IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(8).put(0).put(0).put(0).put(0).array())
        val rows = ByteArray(h * (w + 1)) { if (it % (w + 1) == 0) 0 else 0x90.toByte() } // filter byte 0, then gray pixels
        chunk("IDAT", ByteArrayOutputStream().also { z -> DeflaterOutputStream(z).use { it.write(rows) } }.toByteArray())
        chunk("IEND", ByteArray(0))
        bytes.toByteArray()
    }
}
