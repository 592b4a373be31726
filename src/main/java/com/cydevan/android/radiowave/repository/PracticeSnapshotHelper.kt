/*
 * Persists, restores and clears a practice snapshot stored as JSON in preferences, with one entry
 * for each category and practice mode pair. Every operation builds its key through getModeKey, so
 * save, load and delete for the same pair all act on a single entry.
 */
package com.cydevan.android.radiowave.repository

import com.cydevan.android.radiowave.APP
import com.cydevan.android.radiowave.Constants
import com.cydevan.android.radiowave.common.SPUtils
import com.cydevan.android.radiowave.view.PracticeMode
import com.google.gson.Gson

object PracticeSnapshotHelper {
    private const val SP_FILE_NAME = "PracticeSnapshot"
    private const val SP_KEY = "PracticeSnapshot"

    private val gson: Gson by lazy { Gson() }
    private val context: APP get() = APP.instance

    /**
     * In the old question pool the key uses the category name; otherwise it uses the mapped
     * FILE_NAME. Either way the key takes the form PracticeSnapshot_<category or file>_<mode
     * name>.
     */
    private fun getModeKey(category: String, practiceMode: PracticeMode): String {
        return if (Constants.isOldQuestionPool) {
            "${SP_KEY}_${category}_${practiceMode.name}"
        } else {
            val fileName = Constants.CATEGORY_MAP[category].FILE_NAME
            "${SP_KEY}_${fileName}_${practiceMode.name}"
        }
    }

    fun save(
        category: String,
        practiceMode: PracticeMode,
        questionIndex: Int,
        questionItemIds: List<String> = emptyList()
    ) {
        val snapshot = PracticeSnapshot(questionIndex, questionItemIds)
        SPUtils.apply(
            context,
            SP_FILE_NAME,
            getModeKey(category, practiceMode),
            gson.toJson(snapshot),
        )
    }

    fun load(category: String, practiceMode: PracticeMode): PracticeSnapshot? {
        val jsonSnapshot = SPUtils.getString(
            APP.instance,
            SP_FILE_NAME,
            getModeKey(category, practiceMode),
            null
        )

        // When no entry exists the lookup passes null here, and Gson returns null for null input,
        // so load returns null.
        return gson.fromJson(jsonSnapshot, PracticeSnapshot::class.java)
    }

    fun delete(category: String, practiceMode: PracticeMode) {
        SPUtils.remove(context, SP_FILE_NAME, getModeKey(category, practiceMode))
    }
}
