/*
 * Takes the first redeem-code object and asks IAPManager to create an order for it; the list must
 * be non-empty, or indexing throws.
 */
package com.cydevan.android.radiowave.view

import cn.leancloud.LCObject

import com.cydevan.android.radiowave.base.IAPManager

import io.reactivex.ObservableSource

internal object RedeemActivityLoginAndRedeemClosure5 : (List<LCObject>) -> ObservableSource<out LCObject> {
    override fun invoke(redeemCodeObjList: List<LCObject>): ObservableSource<out LCObject> {
        val obj = redeemCodeObjList[0]
        return IAPManager.createOrderByRedeemCode(obj)
    }
}
