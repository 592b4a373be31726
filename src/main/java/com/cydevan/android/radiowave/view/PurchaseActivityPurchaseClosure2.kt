/*
 * Rx filter step that returns the negation of isPro, so a pro user yields false after a long
 * toast.
 */
package com.cydevan.android.radiowave.view

import com.cydevan.android.radiowave.common.ToastUtils

internal object PurchaseActivityPurchaseClosure2 : (Boolean) -> Boolean {
    override
    fun invoke(isPro: Boolean): Boolean {
        if (isPro) {
            ToastUtils.showLong("已经是\uD83D\uDC51PRO版本")
        }
        return isPro.not()
    }
}
