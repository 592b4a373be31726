/*
 * Decides how to confirm WeChat Pay from a list of order records. If any order is paid, it only
 * triggers IAPManager.syncOrders. Otherwise the first pending order is verified with the server,
 * and a successful reply leads to a sync.
 */
package com.cydevan.android.radiowave.base

import cn.leancloud.LCObject

import com.cydevan.android.radiowave.common.L

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object VerifyWechatPayOrders : Function1<List<LCObject>, ObservableSource<out Boolean>> {
    override fun invoke(objects: List<LCObject>): ObservableSource<out Boolean> {
        L.i("IAPManager", "verifyWechatPay getOrders")
        val payingOrders = objects.filter {
            it["status"] == "PAYING"
        }
        val payedOrders = objects.filter {
            it["status"] == "PAID"
        }
        // A paid order only needs a sync; otherwise the first pending order is verified first
        return when {
            payedOrders.isNotEmpty() -> IAPManager.syncOrders()
            // Only the first PAYING order is checked. A non-zero code filters out the reply, so
            // the stream completes without emitting.
            payingOrders.isNotEmpty() -> IAPManager.verifyWechatPayOrder(payingOrders.first().objectId)
                .toObservable()
                .filter {
                    L.i("IAPManager", "verifyWechatPay verifyWechatPayOrder api")
                    it.code == 0
                }.flatMap {
                    L.i("IAPManager", "verifyWechatPay response")
                    IAPManager.syncOrders()
                }
            else -> Observable.just(false)
        }
    }
}
