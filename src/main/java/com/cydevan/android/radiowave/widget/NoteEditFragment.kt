/*
 * Bottom sheet for collecting a question with a note, editing that note, or removing the question
 * from the collection. Each choice goes through QuestionManager.updateNote, which also changes the
 * given item; then the caller's onChanged runs and the sheet closes.
 */
package com.cydevan.android.radiowave.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydevan.android.radiowave.databinding.FragmentNoteEditBinding
import com.cydevan.android.radiowave.repository.question.QuestionItem
import com.cydevan.android.radiowave.repository.question.QuestionManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 收藏题目并编辑笔记，或取消收藏
 */
class NoteEditFragment() : BottomSheetDialogFragment() {

    private lateinit var questionItem: QuestionItem
    /**
     * Defaults to an empty lambda, so a sheet built by the no-argument constructor still has a
     * callback to call.
     */
    private var onChanged: () -> Unit = {}

    private lateinit var binding: FragmentNoteEditBinding

    /**
     * Sheets are shown through this constructor; the no-argument one exists for the framework,
     * which recreates fragments that way and leaves questionItem unset.
     */
    constructor(questionItem: QuestionItem, onChanged: () -> Unit) : this() {
        this.questionItem = questionItem
        this.onChanged = onChanged
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 系统重建时题目与回调已丢失，关闭
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentNoteEditBinding.inflate(inflater, container, false)
        // Prefilled with the current note, which updateNote keeps empty for an uncollected item.
        binding.etNote.setText(questionItem.collectNote)
        // Delete is offered only for an item that is already collected.
        binding.tvDelete.visibility = if (questionItem.isCollect) View.VISIBLE else View.GONE
        binding.tvConfirm.setOnClickListener {
            // Confirm always collects, even with an empty note, which QuestionView then labels as
            // collected without text. updateNote has already changed questionItem when onChanged
            // runs, so the caller redraws from the new state.
            QuestionManager.updateNote(questionItem, true, binding.etNote.text.toString())
            onChanged()
            dismiss()
        }
        binding.tvDelete.setOnClickListener {
            QuestionManager.updateNote(questionItem, false, "")
            onChanged()
            dismiss()
        }
        binding.tvCancel.setOnClickListener { dismiss() }
        return binding.root
    }
}
