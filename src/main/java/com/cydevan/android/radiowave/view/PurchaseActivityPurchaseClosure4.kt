/*
 * Rx chain step that turns an LCObject order into a WeChat Pay order response, converting the
 * result of IAPManager.createWechatPayOrder with toObservable.
 */
package com.cydevan.android.radiowave.view

import cn.leancloud.LCObject

import com.cydevan.android.radiowave.base.IAPManager

import io.reactivex.ObservableSource

internal object PurchaseActivityPurchaseClosure4 : (LCObject) -> ObservableSource<out IAPManager.Response<IAPManager.WechatPayOrder>> {
    override
    fun invoke(order: LCObject): ObservableSource<out IAPManager.Response<IAPManager.WechatPayOrder>> {
        return IAPManager.createWechatPayOrder(order).toObservable()
    }
}
