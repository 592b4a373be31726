package com.cydevan.android.radiowave.repository

/**
 * Saved study position: index of the current question.
 */
data class StudySnapshot(val questionIndex: Int)
