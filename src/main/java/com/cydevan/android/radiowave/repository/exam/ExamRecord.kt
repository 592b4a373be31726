/*
 * Holds one stored exam record; ExamDAO saves its question items as JSON in a single column.
 */
package com.cydevan.android.radiowave.repository.exam

import com.cydevan.android.radiowave.repository.question.QuestionItem

data class ExamRecord(
    val id: String,
    val category: String,
    val score: Int,
    val timeSpent: Long,
    val createTime: Long,
    val questionItems: List<QuestionItem>,
)
