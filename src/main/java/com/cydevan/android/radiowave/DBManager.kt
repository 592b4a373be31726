/*
 * Returns the helper for the active question pool, rechecking Constants.isOldQuestionPool on each
 * call.
 */
package com.cydevan.android.radiowave

import android.database.sqlite.SQLiteOpenHelper

object DBManager {
    fun getDBHelper(): SQLiteOpenHelper {
        return if (Constants.isOldQuestionPool) {
            RadioWaveOldSQLiteOpenHelper.get()
        } else {
            RadioWaveSQLiteOpenHelper.get()
        }
    }
}
