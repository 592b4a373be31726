/*
 * Records the picked question index on the activity and redraws it.
 */
package com.cydevan.android.radiowave.view

internal class NoteOfWrongIndexPickedCallback(private val activity: NoteOfWrongActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.questionIndex = index
        activity.updateView()
    }
}
