/*
 * Small device helpers: the public Downloads folder, created if it is absent; a 200 ms one-shot
 * vibration at default strength; and a check for an active network that reports internet
 * capability.
 */
package com.cydevan.android.radiowave.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.VibrationEffect
import android.os.Vibrator
import java.io.File

object DeviceUtils {

    /**
     * 外部存储的「下载」文件夹
     */
    fun getExtStorageDir(): File =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }

    fun vibratePhone(context: Context) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, yields false; the test is the INTERNET
        // capability only, not whether the connection was validated.
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
