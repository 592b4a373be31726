/*
 * Orders questions by wrongCount, highest first, by passing o2 before o1 to compareValues.
 */
package com.cydevan.android.radiowave.view

import com.cydevan.android.radiowave.repository.question.QuestionItem

class WrongCountDescendingComparator : Comparator<QuestionItem> {
    override
    fun compare(o1: QuestionItem, o2: QuestionItem): Int {
        return compareValues(o2.wrongCount, o1.wrongCount)
    }
}
