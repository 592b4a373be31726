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
class NoteEditFragment(
    private val questionItem: QuestionItem,
    private val onChanged: () -> Unit
) : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentNoteEditBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentNoteEditBinding.inflate(inflater, container, false)
        binding.etNote.setText(questionItem.collectNote)
        binding.tvDelete.visibility = if (questionItem.isCollect) View.VISIBLE else View.GONE
        binding.tvConfirm.setOnClickListener {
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
