// Stand-in for the IAP backend ("/radiowave/wechat-pay-app", "/radiowave/wechat-pay-query": WeChat Pay
// prepay orders; every order always answers unpaid) and for the config server ("/api/radiowave/config",
// serving stubs/config.json with androidIsShowTime always forced to false).
package com.cydevan.android.radiowave.stubs

import com.cydevan.android.radiowave.stubs.StandInServer.hex
import com.cydevan.android.radiowave.stubs.StandInServer.ok
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.io.File
import java.security.MessageDigest

internal object IapAndConfigStandIn {
    private const val APP_ID = "wx-stand-in"
    private const val PARTNER_ID = "1900000000"

    private fun answer(code: Int, message: String, content: JsonElement = JsonNull.INSTANCE) = ok(JsonObject().apply {
        addProperty("code", code); addProperty("message", message); add("content", content)
    })

    fun handle(method: String, path: String, q: Map<String, String>, body: String, session: String?): Reply {
        val orderId = when {
            path == "wechat-pay-app" && method == "POST" -> StandInServer.parseObj(body).str("orderId")
            path == "wechat-pay-query" && method == "GET" -> q["orderId"]
            else -> return StandInServer.lcError(404, 404, "Not found: $method /radiowave/$path")
        }
        val uid = session?.let { StandInServer.sessions[it] } ?: return answer(401, "未登录")
        val order = orderId?.let { StandInServer.find("Order", it) } ?: return answer(404, "订单不存在")
        if (order.ptrId("user") != uid) return answer(403, "无权访问该订单")

        if (path == "wechat-pay-query") {
            // No payment ever reaches the stand-in: the answer is always "not paid" (code 0 would mean paid).
            return answer(1, "订单未支付", JsonObject().apply { addProperty("orderId", orderId); addProperty("tradeState", "NOTPAY") })
        }
        if (order.str("status") == "PAID") return answer(409, "订单已支付")
        order.addProperty("status", "PAYING")
        order.addProperty("payMethod", "WECHAT_PAY")
        order.addProperty("updatedAt", StandInServer.iso())
        val fields = linkedMapOf(
            "appId" to APP_ID, "partnerId" to PARTNER_ID, "prepayId" to "wx" + hex(14), "packageValue" to "Sign=WXPay",
            "nonceStr" to hex(16), "timestamp" to (System.currentTimeMillis() / 1000).toString(),
        )
        val signed = fields.entries.sortedBy { it.key }.joinToString("&") { "${it.key}=${it.value}" }
        // The sign is an uppercase MD5 of the sorted fields with no merchant API key appended,
        // unlike WeChat Pay's signing, which adds the key before hashing, and the prepayId is
        // random hex that WeChat never issued.
        fields["sign"] = MessageDigest.getInstance("MD5").digest(signed.toByteArray()).joinToString("") { "%02X".format(it) }
        return answer(0, "ok", StandInServer.gson.toJsonTree(fields))
    }

    fun config(): Reply {
        val text = StandInServer.servedConfig ?: File("stubs/config.json").takeIf { it.isFile }?.readText() ?: "{}"
        return ok(StandInServer.parseObj(text).apply { addProperty("androidIsShowTime", false) })
    }
}
