/*
 * Each call opens the private SharedPreferences named by file and reads, writes or removes one
 * key. Writes go through apply, which updates the in-memory copy at once and writes to disk in the
 * background. A later get in the same process sees the new value, but a process killed right after
 * the call may lose it.
 */
package com.cydevan.android.radiowave.common

import android.content.Context
import android.content.SharedPreferences

/**
 * SharedPreferences 读写，按文件名区分
 */
object SPUtils {

    private fun sp(context: Context, file: String): SharedPreferences =
        context.getSharedPreferences(file, Context.MODE_PRIVATE)

    fun apply(context: Context, file: String, key: String, value: String) {
        sp(context, file).edit().putString(key, value).apply()
    }

    fun apply(context: Context, file: String, key: String, value: Int) {
        sp(context, file).edit().putInt(key, value).apply()
    }

    fun apply(context: Context, file: String, key: String, value: Long) {
        sp(context, file).edit().putLong(key, value).apply()
    }

    fun apply(context: Context, file: String, key: String, value: Boolean) {
        sp(context, file).edit().putBoolean(key, value).apply()
    }

    /**
     * Reading a key that was stored with another type throws ClassCastException, so keep one type
     * per key; the default comes back only when the key is absent.
     */
    fun getString(context: Context, file: String, key: String, default: String?): String? =
        sp(context, file).getString(key, default)

    fun getInt(context: Context, file: String, key: String, default: Int): Int =
        sp(context, file).getInt(key, default)

    fun getLong(context: Context, file: String, key: String, default: Long): Long =
        sp(context, file).getLong(key, default)

    fun getBoolean(context: Context, file: String, key: String, default: Boolean): Boolean =
        sp(context, file).getBoolean(key, default)

    fun remove(context: Context, file: String, key: String) {
        sp(context, file).edit().remove(key).apply()
    }
}
