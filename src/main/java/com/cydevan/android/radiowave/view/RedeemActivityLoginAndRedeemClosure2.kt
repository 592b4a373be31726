/*
 * Returns true only for non-pro input, showing a toast when the user is already pro.
 */
package com.cydevan.android.radiowave.view

import com.cydevan.android.radiowave.common.ToastUtils

internal object RedeemActivityLoginAndRedeemClosure2 : (Boolean) -> Boolean {
    override fun invoke(isPro: Boolean): Boolean {

        if (isPro) {
            ToastUtils.showLong("已经是👑PRO版本")
        }

        return !isPro
    }
}
