/*
 * Renders one QuestionItem: type label, id-prefixed stem, optional asset picture, and four options
 * with colours and check icons, plus show-answer and note toggles. setup fixes the mode flags and
 * must come before update. update redraws everything from the item and the flags and keeps the
 * item, so the toggles and option taps can redraw it. Option taps change the item's userAnswers
 * directly, redraw, and then notify the owner.
 */
package com.cydevan.android.radiowave.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.cydevan.android.radiowave.R
import com.cydevan.android.radiowave.databinding.ViewQuestionBinding
import com.cydevan.android.radiowave.repository.question.QuestionItem
import com.squareup.picasso.Picasso

/**
 * 题目视图：题型、题干、配图、四个选项，以及显示答案与收藏笔记开关
 */
class QuestionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = ViewQuestionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set in setup; while it is null, the note toggle opens nothing.
     */
    private var fragmentManager: FragmentManager? = null
    private var isNeedExplain = false
    private var isIndexVisible = false
    private var isTestState = false
    private var isAnswerVisible = false
    /**
     * Holds the live state of the show-answer toggle; setup resets it to isIndexVisible.
     */
    private var isShowCorrect = false
    private var onAnswerChanged: (() -> Unit)? = null
    private var questionItem: QuestionItem? = null

    /**
     * Indexes 0 to 3 in these arrays are options A to D; update and choose rely on exactly four
     * rows.
     */
    private val layoutAnswers = with(binding) { arrayOf(layoutAnswer0, layoutAnswer1, layoutAnswer2, layoutAnswer3) }
    private val tvAnswers = with(binding) { arrayOf(tvAnswer0, tvAnswer1, tvAnswer2, tvAnswer3) }
    private val ivAnswers = with(binding) { arrayOf(ivAnswer0, ivAnswer1, ivAnswer2, ivAnswer3) }

    init {
        orientation = VERTICAL
        binding.layoutShowCorrectToggle.setOnClickListener {
            isShowCorrect = !isShowCorrect
            // Flips the toggle and redraws the current item; before any update there is nothing to
            // redraw.
            questionItem?.let { update(it) }
        }
        binding.layoutNoteToggle.setOnClickListener {
            val item = questionItem ?: return@setOnClickListener
            // The callback redraws the same item object, which updateNote has already changed, so
            // the toggle label shows the new note.
            fragmentManager?.let { NoteEditFragment(item) { update(item) }.show(it, "NoteEditFragment") }
        }
        layoutAnswers.forEachIndexed { index, layout -> layout.setOnClickListener { choose(index) } }
    }

    /**
     * @param isNeedExplain 提供「显示答案」与「收藏笔记」开关（学习、练习、笔记、搜索）
     * @param isIndexVisible 标出正确选项（可用「显示答案」开关切换）
     * @param isTestState 作答状态：标出用户选择的选项
     * @param isAnswerVisible 可以作答：点击选项即选择（单选题选一个，多选题可选多个）
     * @param onAnswerChanged 用户选择改变后回调
     */
    fun setup(
        fragmentManager: FragmentManager,
        isNeedExplain: Boolean,
        isIndexVisible: Boolean,
        isTestState: Boolean,
        isAnswerVisible: Boolean,
        onAnswerChanged: (() -> Unit)? = null
    ) {
        this.fragmentManager = fragmentManager
        this.isNeedExplain = isNeedExplain
        this.isIndexVisible = isIndexVisible
        this.isTestState = isTestState
        this.isAnswerVisible = isAnswerVisible
        this.isShowCorrect = isIndexVisible
        this.onAnswerChanged = onAnswerChanged
    }

    fun update(questionItem: QuestionItem) {
        // Kept so the toggles and option taps can redraw without the caller passing the item
        // again.
        this.questionItem = questionItem
        val question = questionItem.question
        binding.tvQuestionType.text = if (questionItem.isTypeSingleChoice()) "单选题" else "多选题"
        // The stem starts with questionId and a space; tests read the id back as the text before
        // the first space.
        binding.tvQuestion.text = "${question.questionId} ${question.question}"
        if (question.pic.isEmpty()) {
            binding.ivQuestion.visibility = View.GONE
            // Cleared so that a view reused for a question without a picture does not keep the
            // previous image.
            binding.ivQuestion.setImageDrawable(null)
        } else {
            binding.ivQuestion.visibility = View.VISIBLE
            // Pictures are loaded by file name from the pic folder of the app's assets.
            Picasso.get().load("file:///android_asset/pic/${question.pic}").into(binding.ivQuestion)
        }

        val explainVisibility = if (isNeedExplain) View.VISIBLE else View.GONE
        binding.layoutShowCorrectToggle.visibility = explainVisibility
        binding.tvShowCorrectToggle.text = if (isShowCorrect) "隐藏答案" else "显示答案"
        binding.ivShowCorrectToggle.setImageResource(
            if (isShowCorrect) R.drawable.ic_check_checked else R.drawable.ic_check_unchecked
        )
        binding.layoutNoteToggle.visibility = explainVisibility
        binding.tvNoteToggle.text = when {
            !questionItem.isCollect -> "收藏"
            questionItem.collectNote.isEmpty() -> "已收藏"
            else -> "已收藏：${questionItem.collectNote}"
        }

        // The displayed order of options comes from questionItem.answers; correctAnswers and
        // userAnswers hold indexes into it.
        for (index in 0..3) {
            val isCorrect = index in questionItem.correctAnswers
            val isChosen = index in questionItem.userAnswers
            // A missing option shows only its letter, such as "D. ".
            tvAnswers[index].text = "${"ABCD"[index]}. ${questionItem.answers.getOrElse(index) { "" }}"
            // Right options take precedence over chosen ones. With correctAnswers {2}, userAnswers
            // {1}, answers shown and test state on, the options read normal, wrong, right, normal.
            // Without test state, a chosen wrong option stays normal.
            val color = when {
                isShowCorrect && isCorrect -> R.color.color_answer_correct
                isShowCorrect && isTestState && isChosen -> R.color.color_answer_wrong
                else -> R.color.color_foreground
            }
            tvAnswers[index].setTextColor(context.getColor(color))
            // In test state the check icons mark the user's choices; otherwise they mark the right
            // options, and only while answers are shown.
            val isChecked = if (isTestState) isChosen else isShowCorrect && isCorrect
            ivAnswers[index].setImageResource(
                if (isChecked) R.drawable.ic_check_checked else R.drawable.ic_check_unchecked
            )
        }
    }

    private fun choose(index: Int) {
        val item = questionItem ?: return
        // Taps do nothing unless setup enabled answering.
        if (!isAnswerVisible) return
        // A single-choice tap replaces the whole set. A multi-choice tap toggles: remove returns
        // false when the index is absent, and then it is added. From {0, 2}, tapping 2 gives {0},
        // and tapping 1 gives {0, 1, 2}.
        if (item.isTypeSingleChoice()) {
            item.userAnswers = mutableSetOf(index)
        } else if (!item.userAnswers.remove(index)) {
            item.userAnswers.add(index)
        }
        // The view is redrawn before the callback, so the owner already sees the new marks.
        update(item)
        onAnswerChanged?.invoke()
    }
}
