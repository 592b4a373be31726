/*
 * Orders questions by the index their id maps to in idIndices; ids missing from the map compare as
 * null and sort first.
 */
package com.cydevan.android.radiowave.view

import com.cydevan.android.radiowave.repository.question.QuestionItem

class SnapshotOrderComparator(private val idIndices: Map<String, Int>) : Comparator<QuestionItem> {
    override
    fun compare(o1: QuestionItem, o2: QuestionItem): Int {
        return compareValues(idIndices[o1.id], idIndices[o2.id])
    }
}
