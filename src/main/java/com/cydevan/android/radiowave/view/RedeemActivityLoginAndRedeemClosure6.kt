/*
 * Discards the incoming order object and switches to an order sync, returning
 * IAPManager.syncOrders's observable as is.
 */
package com.cydevan.android.radiowave.view

import cn.leancloud.LCObject

import com.cydevan.android.radiowave.base.IAPManager

import io.reactivex.ObservableSource

internal object RedeemActivityLoginAndRedeemClosure6 : (LCObject) -> ObservableSource<out Boolean> {
    override fun invoke(it: LCObject): ObservableSource<out Boolean> {
        return IAPManager.syncOrders()
    }
}
