/*
 * Wraps the WeChat open SDK. init registers the app and must run before pay or handleIntent, which
 * use the lateinit api and would throw without it. pay copies an order's fields into a PayReq and
 * sends it. The outcome comes later, when onPayResult is called, and it pushes the error code to
 * every current subscriber of wxPayStatusObservable.
 */
package com.cydevan.android.radiowave.common

import android.content.Context
import android.content.Intent
import com.cydevan.android.radiowave.base.IAPManager
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * 微信开放平台：注册应用、调起微信支付、分发支付结果
 */
object WXManager {
    private const val TAG = "WXManager"
    private const val APP_ID = "wx0000000000000000"

    private lateinit var api: IWXAPI

    /**
     * A PublishSubject keeps no past values, so a subscriber added after a result was pushed never
     * sees that result.
     */
    private val wxPayStatusSubject = PublishSubject.create<Int>()

    /**
     * 微信支付结果的错误码，0 表示支付成功
     */
    val wxPayStatusObservable: Observable<Int> = wxPayStatusSubject.hide()

    fun init(context: Context) {
        L.i(TAG, "init")
        api = WXAPIFactory.createWXAPI(context.applicationContext, APP_ID, true)
        api.registerApp(APP_ID)
    }

    fun pay(order: IAPManager.WechatPayOrder) {
        val req = PayReq().apply {
            appId = order.appId
            partnerId = order.partnerId
            prepayId = order.prepayId
            packageValue = order.packageValue
            nonceStr = order.nonceStr
            timeStamp = order.timestamp
            sign = order.sign
        }
        // false here only means the request was not sent; true says nothing yet about the
        // payment's outcome, which comes through onPayResult.
        val sent = api.sendReq(req)
        L.d(TAG, "pay sendReq $sent")
        if (!sent) {
            ToastUtils.showLong("无法打开微信支付")
        }
    }

    fun handleIntent(intent: Intent, handler: IWXAPIEventHandler): Boolean = api.handleIntent(intent, handler)

    fun onPayResult(errCode: Int) {
        L.d(TAG, "onPayResult $errCode")
        wxPayStatusSubject.onNext(errCode)
    }
}
