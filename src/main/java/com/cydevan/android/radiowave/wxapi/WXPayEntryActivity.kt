/*
 * Receives WeChat SDK callbacks by handing each intent to WXManager with this activity as handler.
 * A pay response's error code is passed to WXManager.onPayResult, and the screen closes after any
 * response.
 */
package com.cydevan.android.radiowave.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.cydevan.android.radiowave.common.WXManager
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * 微信支付结果回调页面（微信按约定启动 <包名>.wxapi.WXPayEntryActivity）
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Closes at once when WXManager.handleIntent returns false.
        if (!WXManager.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored so getIntent returns this newest intent instead of the one the activity was
        // created with.
        setIntent(intent)
        WXManager.handleIntent(intent, this)
    }

    /**
     * Requests are ignored; only responses are acted on.
     */
    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WXManager.onPayResult(resp.errCode)
        }
        // Closes after every response, whether it is a pay response or not.
        finish()
    }
}
