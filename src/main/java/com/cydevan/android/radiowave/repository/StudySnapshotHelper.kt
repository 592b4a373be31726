/*
 * Stores, reads and clears a study question index for each category in preferences, using the same
 * category-or-file keying as practice snapshots but without a mode.
 */
package com.cydevan.android.radiowave.repository

import com.cydevan.android.radiowave.APP
import com.cydevan.android.radiowave.Constants
import com.cydevan.android.radiowave.common.SPUtils
import com.google.gson.Gson

object StudySnapshotHelper {
    private const val SP_FILE_NAME = "StudySnapshot"
    private const val SP_KEY = "StudySnapshot"

    private val gson: Gson by lazy { Gson() }
    private val context: APP get() = APP.instance

    private fun getKey(category: String): String {
        return if (Constants.isOldQuestionPool) {
            "${SP_KEY}_${category}"
        } else {
            val fileName = Constants.CATEGORY_MAP[category].FILE_NAME
            "${SP_KEY}_${fileName}"
        }
    }

    fun save(category: String, questionIndex: Int) {
        // The index is stored as a plain int rather than as JSON, unlike practice snapshots.
        SPUtils.apply(context, SP_FILE_NAME, getKey(category), questionIndex)
    }

    fun load(category: String): StudySnapshot? {
        // -1 stands for a missing entry, so an index of -1 passed to save also reads back as null.
        val indexInt = SPUtils.getInt(context, SP_FILE_NAME, getKey(category), -1)
        return if (indexInt == -1) null else StudySnapshot(indexInt)
    }

    fun delete(category: String) {
        SPUtils.remove(context, SP_FILE_NAME, getKey(category))
    }
}
