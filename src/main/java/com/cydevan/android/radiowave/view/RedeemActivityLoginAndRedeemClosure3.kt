/*
 * Ignores its Boolean input and switches to the redeem-code lookup for the code captured at
 * construction, returning IAPManager's observable unchanged.
 */
package com.cydevan.android.radiowave.view

import cn.leancloud.LCObject

import com.cydevan.android.radiowave.base.IAPManager

import io.reactivex.ObservableSource

internal class RedeemActivityLoginAndRedeemClosure3(private val redeemCode: String) : (Boolean) -> ObservableSource<out List<LCObject>> {
    override fun invoke(it: Boolean): ObservableSource<out List<LCObject>> {
        return IAPManager.getRedeemCode(redeemCode)
    }
}
