/*
 * Displays a saved exam record read-only: the pass/fail summary plus one question at a time.
 * onCreate runs initData, initView, updateData and updateView in that order. The record id comes
 * from the launching intent, and the record itself is loaded through ExamManager. questionIndex is
 * the shared cursor: the previous/next buttons and the answer-card grid all change it, then call
 * updateView, which redraws the grid, the summary and the current question.
 */
package com.cydevan.android.radiowave.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.cydevan.android.radiowave.Constants
import com.cydevan.android.radiowave.common.L
import com.cydevan.android.radiowave.common.TimeUtils
import com.cydevan.android.radiowave.common.ToastUtils
import com.cydevan.android.radiowave.databinding.ActivityExamRecordBinding
import com.cydevan.android.radiowave.repository.exam.ExamManager
import com.cydevan.android.radiowave.repository.exam.ExamRecord
import com.cydevan.android.radiowave.repository.question.QuestionItem
import com.cydevan.android.radiowave.widget.QuestionView

/**
 * 真题练习记录页面
 */
class ExamRecordActivity : BaseActivity() {

    companion object {
        private const val ARG_ID = "ARG_ID"

        /**
         * The record id is the only extra; initData finishes the activity if it is absent.
         */
        fun start(
            activity: Activity, id: String
        ) {
            val intent = Intent(activity, ExamRecordActivity::class.java)
            intent.putExtra(ARG_ID, id)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityExamRecordBinding

    private lateinit var examRecordId: String

    private lateinit var examRecord: ExamRecord
    /**
     * This is a zero-based cursor into questionItems, kept in range by the previous/next guards.
     */
    private var questionIndex = 0

    private lateinit var questionItems: List<QuestionItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityExamRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initData()
        // If initData finished the activity, examRecordId was never set, and updateData would
        // throw reading that lateinit field.
        if (isFinishing) return
        initView()
        updateData()
        // If the record was not found, examRecord and questionItems stay uninitialized, so
        // updateView must not run.
        if (isFinishing) return
        updateView()
    }

    /********************************************** View **********************************************/

    private fun initData() {
        val id = intent.getStringExtra(ARG_ID)
        if (id == null) {
            finish()
            return
        }
        this.examRecordId = id
    }

    private fun initView() {
        // Title Bar
        binding.ivTitleBarLeft.setOnClickListener {
            finish()
        }

        // Index
        binding.swtIsShowAnswerCard.isChecked = false
        // The switch only shows or hides the answer-card grid; the grid's contents are kept up to
        // date by updateView either way.
        binding.swtIsShowAnswerCard.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.rvIndex.visibility = View.VISIBLE
            } else {
                binding.rvIndex.visibility = View.GONE
            }
        }

        binding.rvIndex.visibility = View.GONE
        // The grid has ten columns, so the cell for question 11 starts the second row.
        binding.rvIndex.layoutManager =
            GridLayoutManager(getActivity(), 10, GridLayoutManager.VERTICAL, false)

        // Question
        binding.viewQuestion.setup(supportFragmentManager, false, true, true, false)

        // Bottom Bar
        binding.tvPrevious.setOnClickListener {
            if (questionIndex == 0) {
                ToastUtils.showLong("已经是第一题")
                return@setOnClickListener
            }

            questionIndex--
            updateView()
        }
        binding.tvNext.setOnClickListener {
            // The last valid index is size - 1; with 100 questions, index 99 blocks further moves.
            if (questionIndex >= questionItems.size - 1) {
                ToastUtils.showLong("已经是最后一题")
                return@setOnClickListener
            }

            questionIndex++
            updateView()
        }
    }

    private fun updateData() {
        val record = ExamManager.select(examRecordId)
        if (record == null) {
            finish()
            return
        }
        this.examRecord = record
        this.questionItems = examRecord.questionItems
    }

    private fun updateView() {
        // An empty list would make questionItems[questionIndex] throw, so the page closes instead.
        if (questionItems.isEmpty()) {
            L.e(TAG, "updateView questionItems.isEmpty()")
            finish()
            return
        }

        // Index
        binding.rvIndex.adapter =
            ExamIndexRvAdapter(questionItems, questionIndex, true) {
                // A grid tap jumps straight to that question and redraws.
                questionIndex = it
                updateView()
            }

        // 统计信息
        binding.tvExamResult.text =
            if (examRecord.score >=
                Constants.CATEGORY_MAP[examRecord.category].EXAM_QUALIFIED_QUESTION_COUNT
            ) "🥳合格" else "😭不合格"
        binding.tvExamQualifiedCount.text =
            "${Constants.CATEGORY_MAP[examRecord.category].EXAM_QUALIFIED_QUESTION_COUNT}"
        binding.tvExamScore.text = "${examRecord.score}"
        binding.tvTime.text = TimeUtils.formatNoCurrentYear(examRecord.createTime)
        binding.tvDuration.text = "⏱️ ${TimeUtils.formatTimeSpent(examRecord.timeSpent)}"

        // Question
        binding.tvQuestionIndex.text = "第 ${questionIndex + 1} 题"
        binding.viewQuestion.update(questionItems[questionIndex])
    }
}
