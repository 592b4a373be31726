/*
 * Bundles an exam's question list, current index and elapsed time for JSON persistence.
 */
package com.cydevan.android.radiowave.repository.exam

import com.cydevan.android.radiowave.repository.question.QuestionItem

data class ExamSnapshot(
    val questionItems: List<QuestionItem>,
    val index: Int,
    val timeSpend: Long
)
