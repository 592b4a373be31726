/*
 * Each method only hands TAG and a message to L; track folds the event name and the properties
 * map's toString into one message, with properties defaulting to an empty map.
 */
package com.cydevan.android.radiowave.common

import android.content.Context

/**
 * 事件统计：不接入统计 SDK，事件与属性记录在应用日志中
 */
object TrackEventHelper {
    private const val TAG = "TrackEventHelper"

    fun preInitEngine(context: Context) {
        L.i(TAG, "preInitEngine")
    }

    fun initEngine(context: Context) {
        L.i(TAG, "initEngine")
    }

    fun onKillProcess(context: Context) {
        L.i(TAG, "onKillProcess")
    }

    fun track(context: Context, event: String, properties: Map<String, Any?> = emptyMap()) {
        L.i(TAG, "track $event $properties")
    }
}
