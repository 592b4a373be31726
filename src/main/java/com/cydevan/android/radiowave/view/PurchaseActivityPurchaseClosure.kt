/*
 * Rx chain step that ignores the given LCUser and returns IAPManager.syncOrders(), a stream of
 * Boolean results.
 */
package com.cydevan.android.radiowave.view

import cn.leancloud.LCUser

import com.cydevan.android.radiowave.base.IAPManager

import io.reactivex.ObservableSource

internal object PurchaseActivityPurchaseClosure: (LCUser) -> ObservableSource<out Boolean> {
    override
    fun invoke(user: LCUser): ObservableSource<out Boolean> {
        return IAPManager.syncOrders()
    }
}
