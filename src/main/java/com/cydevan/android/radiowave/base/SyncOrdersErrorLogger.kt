/*
 * Logs the message of a failed order fetch under the IAPManager tag.
 */
package com.cydevan.android.radiowave.base

import com.cydevan.android.radiowave.common.L

internal object SyncOrdersErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        L.e("IAPManager", "getOrders ${error.message}")
    }
}
