package com.cydevan.android.radiowave.view

internal class NoteOfWrongActivityUpdateViewBottomSheetClosure1x1(private val activity: NoteOfWrongActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.questionIndex = index
        activity.updateView()
    }
}
