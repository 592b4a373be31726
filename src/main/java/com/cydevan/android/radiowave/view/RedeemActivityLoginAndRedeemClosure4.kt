/*
 * Checks a redeem-code lookup result and returns true only if a code was found, is unused and is
 * unexpired; each failed check shows its own toast and returns false.
 */
package com.cydevan.android.radiowave.view

import cn.leancloud.LCObject

import com.cydevan.android.radiowave.common.ToastUtils

import java.util.Date

internal object RedeemActivityLoginAndRedeemClosure4 : (List<LCObject>) -> Boolean {
    override fun invoke(redeemCodeObjList: List<LCObject>): Boolean {
        if (redeemCodeObjList.isEmpty()) {
            ToastUtils.showLong("兑换码无效")
            return false
        } else {
            // Only the first match is checked, and any further objects are ignored.
            val obj = redeemCodeObjList[0]
            val consumeUser = obj["consumeUser"]
            val consumeTime = obj["consumeTime"]

            if (consumeUser != null || consumeTime != null) {
                ToastUtils.showLong("兑换码已被使用")
                return false
            } else {
                val expireTime = obj.getDate("expireTime")
                // A positive result means now is after expireTime, so a code expiring this exact
                // instant still passes.
                if (Date().compareTo(expireTime) > 0) {
                    ToastUtils.showLong("兑换码已过期")
                    return false
                }
            }
        }
        return true
    }
}
