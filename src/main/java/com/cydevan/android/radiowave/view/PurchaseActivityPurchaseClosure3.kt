/*
 * Rx chain step that ignores its Boolean input and returns IAPManager.createOrder(), a stream of
 * LCObject orders.
 */
package com.cydevan.android.radiowave.view

import cn.leancloud.LCObject

import com.cydevan.android.radiowave.base.IAPManager

import io.reactivex.ObservableSource

internal object PurchaseActivityPurchaseClosure3: (Boolean) -> ObservableSource<out LCObject> {
    override
    fun invoke(it: Boolean): ObservableSource<out LCObject> {
        return IAPManager.createOrder()
    }
}
