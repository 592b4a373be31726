/*
 * Renders one numbered cell per question, grading each cell's background by answer state and
 * highlighting the current question. The current index and display mode are fixed when the adapter
 * is constructed, so a caller must build a new adapter to move the highlight. A tap on any cell
 * passes that cell's zero-based position to onItemClick.
 */
package com.cydevan.android.radiowave.view

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydevan.android.radiowave.R
import com.cydevan.android.radiowave.databinding.RvItemExamIndexBinding
import com.cydevan.android.radiowave.repository.question.QuestionItem

class ExamIndexRvAdapter(
    private val questionItems: List<QuestionItem>,
    private val questionIndex: Int,
    private val isShowCorrect: Boolean,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<ExamIndexRvAdapter.ViewHolder>() {

    override fun getItemCount(): Int = questionItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RvItemExamIndexBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ViewHolder(private val binding: RvItemExamIndexBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(index: Int) {
            val questionItem = questionItems[index]
            // The label is one-based: position 0 shows "1".
            binding.textNumber.text = (index + 1).toString()
            if (index == questionIndex) {
                binding.textNumber.setTextColor(binding.root.context.getColor(R.color.color_theme))
                binding.textNumber.setTypeface(null, Typeface.BOLD)
            } else {
                // Color and typeface are reset explicitly because recycled holders keep the
                // styling of whatever question they last showed; the text colors of a fresh
                // TextView serve as the default.
                binding.textNumber.setTextColor(TextView(binding.root.context).textColors)
                binding.textNumber.setTypeface(null, Typeface.NORMAL)
            }
            // In correct-showing mode, only isUserAnswerCorrect picks the color, whether or not an
            // answer exists; otherwise only the presence of an answer matters.
            if (isShowCorrect) {
                if (questionItem.isUserAnswerCorrect) {
                    binding.textNumber.setBackgroundResource(R.color.color_answer_correct)
                } else {
                    binding.textNumber.setBackgroundResource(R.color.color_answer_wrong)
                }
            } else {
                if (questionItem.userAnswers.isEmpty()) {
                    // Resource 0 clears the background so a recycled cell does not keep an earlier
                    // color.
                    binding.textNumber.setBackgroundResource(0)
                } else {
                    binding.textNumber.setBackgroundResource(R.color.color_answered)
                }
            }
            // The listener captures the position from this bind, so rebinding replaces it.
            binding.root.setOnClickListener {
                onItemClick(index)
            }
        }
    }
}
