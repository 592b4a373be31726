/*
 * Holds one exam category's settings: its question file, pool size, exam size split into single
 * and multiple choice, pass mark and duration.
 */
package com.cydevan.android.radiowave

data class CategoryConfig(
    val NAME: String,
    val FILE_NAME: String,
    // 总题库数量
    val TOTAL_QUESTION_COUNT: Int,
    // 考试题目数量
    val EXAM_QUESTION_COUNT: Int,
    val EXAM_SINGLE_CHOICE_QUESTION_COUNT: Int,
    val EXAM_MULTI_CHOICE_QUESTION_COUNT: Int,
    // 考试合格题目数量
    val EXAM_QUALIFIED_QUESTION_COUNT: Int,
    // 考试时长
    val EXAM_DURATION: Long
)
