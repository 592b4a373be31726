/*
 * Shows a long toast with the application instance. On the main thread it shows at once; from any
 * other thread it posts to the main looper, because a toast must be created on a looper thread.
 */
package com.cydevan.android.radiowave.common

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.cydevan.android.radiowave.APP

object ToastUtils {

    /**
     * 长 Toast，可在任意线程调用
     */
    fun showLong(text: String) {
        val show = { Toast.makeText(APP.instance, text, Toast.LENGTH_LONG).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show()
        } else {
            Handler(Looper.getMainLooper()).post(show)
        }
    }
}
