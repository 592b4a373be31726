/*
 * Immutable practice position plus the list of question IDs saved with it.
 */
package com.cydevan.android.radiowave.repository

data class PracticeSnapshot(val questionIndex: Int, val questionItemIds: List<String>)
