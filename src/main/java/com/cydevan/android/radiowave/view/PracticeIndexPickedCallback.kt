package com.cydevan.android.radiowave.view

import java.util.LinkedHashSet

// Jumps to the picked question and resets its answer state.
internal class PracticeIndexPickedCallback(private val activity: PracticeActivity): (Int) -> Unit {
    override
    fun invoke(index: Int) {
        activity.questionIndex = index
        // Reset before updateView, so the picked question shows as not submitted and with no
        // options chosen.
        activity.isSubmitted = false
        activity.questionItems[activity.questionIndex].userAnswers = LinkedHashSet()
        activity.updateView()
    }
}
