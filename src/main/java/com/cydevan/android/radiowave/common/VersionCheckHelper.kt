/*
 * Compares the build's version name with the minimum and latest versions read from
 * ConfigManager.get() to decide whether an upgrade is forced or merely offered.
 */
package com.cydevan.android.radiowave.common

import android.content.Context
import com.cydevan.android.radiowave.BuildConfig

object VersionCheckHelper {

    fun getAppVersion(context: Context): String = BuildConfig.VERSION_NAME

    /**
     * 低于最低版本 必须升级
     */
    fun isMustUpgrade(context: Context): Boolean =
        compareVersion(getAppVersion(context), ConfigManager.get().androidMinVersion) < 0

    /**
     * 低于最新版本 可以升级
     */
    fun isCanUpgrade(context: Context): Boolean =
        compareVersion(getAppVersion(context), ConfigManager.get().androidLatestVersion) < 0

    // 逐段按数字比较 "3.0.10" > "3.0.9"，缺少的段按 0 计
    private fun compareVersion(v1: String, v2: String): Int {
        // A part that is not a plain number counts as 0. For example, "3.1-rc" parses to [3, 0],
        // so it sorts below "3.0.1".
        val parts1 = v1.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val parts2 = v2.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(parts1.size, parts2.size)) {
            val diff = parts1.getOrElse(i) { 0 }.compareTo(parts2.getOrElse(i) { 0 })
            if (diff != 0) return diff
        }
        return 0
    }
}
