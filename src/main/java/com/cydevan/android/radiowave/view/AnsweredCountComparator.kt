/*
 * Orders question items ascending by total answers, wrongCount plus correctCount, so 3 + 1 = 4
 * sorts before 0 + 5 = 5.
 */
package com.cydevan.android.radiowave.view

import com.cydevan.android.radiowave.repository.question.QuestionItem

class AnsweredCountComparator : Comparator<QuestionItem> {
    override
    fun compare(o1: QuestionItem, o2: QuestionItem): Int {
        return compareValues(o1.wrongCount + o1.correctCount, o2.wrongCount + o2.correctCount)
    }
}
