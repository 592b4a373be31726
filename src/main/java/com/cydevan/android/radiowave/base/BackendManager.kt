/*
 * Configures and starts the LeanCloud SDK. It picks the server URL, puts every SDK cache folder
 * under the app's private files directory and sets the scheduler for results. It does all this
 * before LeanCloud.initialize runs with the app id and key.
 */
package com.cydevan.android.radiowave.base

import android.content.Context
import cn.leancloud.cache.InMemorySetting
import cn.leancloud.core.AppConfiguration
import cn.leancloud.core.LeanCloud
import com.cydevan.android.radiowave.BuildConfig
import com.cydevan.android.radiowave.common.L
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * LeanCloud 后端初始化
 */
object BackendManager {
    private const val TAG = "BackendManager"
    private const val APP_ID = "radiowave-app-id"
    private const val APP_KEY = "radiowave-app-key"

    fun init(context: Context) {
        L.i(TAG, "init")
        // 系统属性 radiowave.server 可把后端指向其他服务器
        val serverUrl = (System.getProperty("radiowave.server") ?: BuildConfig.BASE_URL).trimEnd('/') + "/"
        val dir = context.filesDir.absolutePath + "/leancloud"
        AppConfiguration.configCacheSettings(
            "$dir/im", "$dir/doc", "$dir/file", "$dir/query", "$dir/cmd", "$dir/stats",
            InMemorySetting()
        )
        // 与 Android SDK 一致：请求在 IO 线程执行，结果回到主线程
        AppConfiguration.config(true) { AndroidSchedulers.mainThread() }
        LeanCloud.initialize(APP_ID, APP_KEY, serverUrl)
    }
}
