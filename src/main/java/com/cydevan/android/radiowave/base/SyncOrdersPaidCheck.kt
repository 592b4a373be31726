package com.cydevan.android.radiowave.base

import cn.leancloud.LCObject

internal object SyncOrdersPaidCheck : Function1<List<LCObject?>, Boolean> {
    override fun invoke(objects: List<LCObject?>): Boolean {
        // The user counts as pro as soon as any order has been paid
        val payed = objects.any { order ->
            order?.get("status") == "PAID"
        }
        // Stored and broadcast even when false, so no paid order clears pro.
        IAPManager.saveIAPToLocal(payed)
        IAPManager.notifyIsPro(payed)
        return payed
    }
}
