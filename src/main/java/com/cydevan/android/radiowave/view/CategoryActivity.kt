/*
 * Hub for one category, received as an intent extra. It titles itself with the category and the
 * current pool, and wires buttons to study, four practice modes, exam, exam records, the wrong
 * book, notes and search. On every resume it recomputes question count, correct rate and practice
 * progress from QuestionManager, so answers given on those screens show on return.
 */
package com.cydevan.android.radiowave.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.cydevan.android.radiowave.Constants
import com.cydevan.android.radiowave.databinding.ActivityCategoryBinding
import com.cydevan.android.radiowave.repository.question.QuestionManager

/**
 * 类别页：题目统计，进入学习、练习、考试、错题本、笔记本与搜索
 */
class CategoryActivity : BaseActivity() {

    companion object {
        /**
         * Tests also pass this literal key, so it must stay the same.
         */
        private const val ARG_CATEGORY = "ARG_CATEGORY"

        fun start(activity: Activity, category: String) {
            val intent = Intent(activity, CategoryActivity::class.java)
            intent.putExtra(ARG_CATEGORY, category)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityCategoryBinding

    private lateinit var category: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without a category the screen closes and returns before initView, leaving category
        // uninitialized.
        category = intent.getStringExtra(ARG_CATEGORY) ?: run {
            finish()
            return
        }
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Reading the lateinit would throw if onCreate returned early, so it is checked first.
        if (::category.isInitialized) updateView()
    }

    private fun initView() {
        // The pool is read once at creation; the title does not follow later changes of the flag.
        val pool = if (Constants.isOldQuestionPool) "旧题库" else "2025新题库"
        with(binding) {
            tvTitleBarTitle.text = "${category}类题库（$pool）"
            ivTitleBarLeft.setOnClickListener { finish() }
            tvStudy.setOnClickListener { StudyActivity.start(activity, category) }
            tvPracticeSequential.setOnClickListener { PracticeActivity.start(activity, category, PracticeMode.SEQUENTIAL) }
            tvPracticeRandom.setOnClickListener { PracticeActivity.start(activity, category, PracticeMode.RANDOM) }
            tvPracticeWrongFirst.setOnClickListener { PracticeActivity.start(activity, category, PracticeMode.WRONG_FIRST) }
            tvPracticeRawFirst.setOnClickListener { PracticeActivity.start(activity, category, PracticeMode.RAW_FIRST) }
            tvExam.setOnClickListener { ExamActivity.start(activity, category) }
            tvExamRecord.setOnClickListener { ExamRecordsActivity.start(activity, category) }
            tvWrong.setOnClickListener { NoteOfWrongActivity.start(activity, category) }
            tvNote.setOnClickListener { NoteOfCollectActivity.start(activity, category) }
            layoutSearch.setOnClickListener { SearchActivity.start(activity, category) }
        }
    }

    private fun updateView() {
        val questionItems = QuestionManager.select(category)
        // correctCount and answeredCount sum attempts over all questions, while practicedCount
        // counts questions tried at least once. With (correct, wrong) of (2, 1), (0, 0) and (1,
        // 0), 3 of 4 attempts are correct, giving 75%, and 2 of 3 questions are practiced, giving
        // 66%.
        val correctCount = questionItems.sumOf { it.correctCount }
        val answeredCount = correctCount + questionItems.sumOf { it.wrongCount }
        val practicedCount = questionItems.count { it.correctCount + it.wrongCount > 0 }
        with(binding) {
            tvQuestionCount.text = "题目数量：${questionItems.size}"
            tvCorrectRate.text = "正确率：${percent(correctCount, answeredCount)}"
            tvPracticeRate.text = "练习进度：${percent(practicedCount, questionItems.size)}"
        }
    }

    /**
     * Integer division truncates, so 2 * 100 / 3 = 66. A zero total, such as an empty category or
     * nothing answered yet, gives "0%" instead of dividing by zero.
     */
    private fun percent(count: Int, total: Int): String =
        if (total == 0) "0%" else "${count * 100 / total}%"
}
