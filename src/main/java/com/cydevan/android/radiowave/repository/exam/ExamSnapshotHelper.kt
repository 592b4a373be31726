/*
 * Saves, restores and removes one in-progress exam per category as Gson JSON, stored through
 * SPUtils in the EXAM_SNAPSHOT preferences file. save, load and delete all build their key through
 * getKey, so they only see snapshots for the question pool that is currently active. In the old
 * pool, load also rejects snapshots that contain incomplete questions.
 */
package com.cydevan.android.radiowave.repository.exam

import com.cydevan.android.radiowave.APP
import com.cydevan.android.radiowave.Constants
import com.cydevan.android.radiowave.common.SPUtils
import com.cydevan.android.radiowave.repository.question.QuestionItem
import com.google.gson.Gson

object ExamSnapshotHelper {

    private const val SP_FILE_NAME = "EXAM_SNAPSHOT"
    private const val SP_KEY = "EXAM_SNAPSHOT"

    private val gson: Gson by lazy {
        Gson()
    }

    fun save(category: String, questionItems: List<QuestionItem>, index: Int, timeSpend: Long) {
        val context = APP.getInstance()
        val examSnapshot = ExamSnapshot(questionItems, index, timeSpend)
        // The key is chosen when the call runs, so switching question pools makes load look under
        // a different key.
        SPUtils.apply(context, SP_FILE_NAME, getKey(category), gson.toJson(examSnapshot))
    }

    fun load(category: String): ExamSnapshot? {
        val context = APP.getInstance()
        val value: String? = SPUtils.getString(context, SP_FILE_NAME, getKey(category), null)
        // A missing entry yields null here, because Gson returns null for null input.
        val examSnapshot = gson.fromJson<ExamSnapshot>(value, ExamSnapshot::class.java)

        // 切换题库后检查快照是否有效
        if (Constants.isOldQuestionPool) {
            if (examSnapshot == null) {
                return null
            }
            // A single question with null or empty correctAnswers discards the whole snapshot.
            for (questionItem in examSnapshot.questionItems) {
                if (questionItem.correctAnswers.isNullOrEmpty()) {
                    return null
                }
            }
        }

        return examSnapshot
    }

    fun delete(category: String) {
        val context = APP.getInstance()
        // This removes only the snapshot stored for the currently active question pool.
        SPUtils.remove(context, SP_FILE_NAME, getKey(category))
    }

    /**
     * 题库不同使用不同key
     * @return 旧题库 题库代码 A B C
     * 新题库 题库文件名 A-20250728.json 等
     */
    private fun getKey(category: String): String {
        // Example: category A maps to EXAM_SNAPSHOT_A in the old pool, but to EXAM_SNAPSHOT_ plus
        // A's FILE_NAME in the new one.
        return if (Constants.isOldQuestionPool) {
            SP_KEY + "_" + category
        } else {
            val categoryItem = Constants.CATEGORY_MAP[category]
            SP_KEY + "_" + categoryItem.FILE_NAME
        }
    }
}
