/*
 * Breaks ties of the base comparator with each question's wrong ratio, wrongCount over wrongCount
 * plus correctCount.
 */
package com.cydevan.android.radiowave.view

import com.cydevan.android.radiowave.repository.question.QuestionItem

// On a tie of the base comparator, orders by wrong-answer ratio, highest first.
class ThenByWrongRatioDescendingComparator(private val base: Comparator<QuestionItem>) : Comparator<QuestionItem> {
    override
    fun compare(o1: QuestionItem, o2: QuestionItem): Int {
        val byBase = base.compare(o1, o2)
        if (byBase != 0) { return byBase }
        // o2 comes first, so the order is descending; a question never answered counts as 0.0. For
        // example, 3 wrong and 1 correct (0.75) sorts before 1 wrong and 1 correct (0.5).
        return compareValues(
            if (o2.wrongCount + o2.correctCount > 0) { o2.wrongCount.toDouble() / (o2.wrongCount + o2.correctCount) } else 0.0,
            if (o1.wrongCount + o1.correctCount > 0) { o1.wrongCount.toDouble() / (o1.wrongCount + o1.correctCount) } else 0.0
        )
    }
}
