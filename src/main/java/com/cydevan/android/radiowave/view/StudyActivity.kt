/*
 * Shows the questions of one category one at a time, lets the user step backward and forward or
 * jump to a chosen number, and keeps the current position per category. onCreate runs a fixed
 * sequence: initData reads the category from the intent, initView wires the listeners, updateData
 * loads the questions and the saved index, and updateView renders them. Every change of position
 * re-renders first and then saves the new index through StudySnapshotHelper, so reopening the same
 * category resumes where the user left off.
 */
package com.cydevan.android.radiowave.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.cydevan.android.radiowave.common.L
import com.cydevan.android.radiowave.common.ToastUtils
import com.cydevan.android.radiowave.databinding.ActivityStudyBinding
import com.cydevan.android.radiowave.repository.StudySnapshotHelper
import com.cydevan.android.radiowave.repository.question.QuestionItem
import com.cydevan.android.radiowave.repository.question.QuestionManager

class StudyActivity : BaseActivity() {

    companion object {

        private const val ARG_CATEGORY = "ARG_CATEGORY"

        /**
         * The category is stored under ARG_CATEGORY and read back by initData; without it the
         * activity finishes.
         */
        fun start(activity: Activity, category: String) {
            val intent = Intent(activity, StudyActivity::class.java)
            intent.putExtra(ARG_CATEGORY, category)
            activity.startActivity(intent)
        }

    }

    private lateinit var binding: ActivityStudyBinding

    lateinit var category: String

    private lateinit var questionItems: List<QuestionItem>

    /**
     * Zero-based position in questionItems, replaced in obtainQuestions by the saved snapshot
     * index.
     */
    var questionIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStudyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initData()
        initView()
        // updateData must run before updateView, because questionItems is a lateinit assigned only
        // in obtainQuestions.
        updateData()
        updateView()
    }

    private fun initData() {
        val category = intent.getStringExtra(ARG_CATEGORY)
        if (null == category) {
            finish()
            return
        }
        this.category = category
    }

    private fun initView() {
        binding.tvTitleBarTitle.text = "${category}类题库学习"

        binding.ivTitleBarLeft.setOnClickListener {
            finish()
        }

        binding.layoutCurrentIndex.setOnClickListener {
            // The picker receives the current index and the question count, and its callback hands
            // back the chosen index.
            IndexPickerFragment(questionIndex, questionItems.size) {
                questionIndex = it
                updateView()
                StudySnapshotHelper.save(category, questionIndex)
            }.show(supportFragmentManager, "IndexPickerFragment")
        }

        binding.viewQuestion.setup(supportFragmentManager, true, true, false, false)

        binding.tvPrevious.setOnClickListener {
            // Stops at the first question instead of moving to index -1.
            if (0 == questionIndex) {
                ToastUtils.showLong("已经是第一题")
            } else {
                questionIndex--
                updateView()
                StudySnapshotHelper.save(category, questionIndex)
            }
        }
        binding.tvNext.setOnClickListener {
            // With 10 questions the last index is 9, so pressing next at 9 only shows the toast;
            // with an empty list size - 1 is -1, so the toast is shown and nothing is indexed.
            if (questionIndex >= questionItems.size - 1) {
                ToastUtils.showLong("已经是最后一题")
            } else {
                questionIndex++
                updateView()
                StudySnapshotHelper.save(category, questionIndex)
            }
        }
    }

    private fun updateData() {
        obtainQuestions()
    }

    fun updateView() {
        // Guards against indexing an empty list when the category has no questions.
        if (questionItems.isEmpty()) {
            L.e(TAG, "updateView questionItems.isEmpty()")
            return
        }
        binding.viewQuestion.update(questionItems[questionIndex])
        // The position is shown one-based, so index 0 of 10 questions reads "1 / 10".
        binding.tvCurrentIndex.text = "当前题目：${questionIndex + 1} / ${questionItems.size}"
    }

    /**
     * 加载当前分类的题目并打乱答案顺序，再恢复上次保存的学习进度
     */
    private fun obtainQuestions() {
        // apply returns the selected list itself after randomAnswer is called on each item, so
        // answer order is re-randomized whenever the activity is created.
        questionItems = QuestionManager.select(category).apply {
            forEach { it.randomAnswer() }
        }
        // When the category has no saved snapshot, study starts at the first question.
        questionIndex = StudySnapshotHelper.load(category)?.questionIndex ?: 0
    }
}
