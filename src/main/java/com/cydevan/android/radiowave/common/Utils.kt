/*
 * openUrl hands the URL to whichever app handles ACTION_VIEW, adding FLAG_ACTIVITY_NEW_TASK when
 * the context is not an Activity, because starting an activity from another context requires that
 * flag.
 */
package com.cydevan.android.radiowave.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

object Utils {

    /**
     * 用其他应用打开链接，失败时抛出异常由调用方处理
     */
    fun openUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
