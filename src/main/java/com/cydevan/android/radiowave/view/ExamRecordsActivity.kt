/*
 * Shows the exam history for one question category passed in the launching intent. onCreate reads
 * the category, wires the title bar and list layout, loads records from ExamManager to fill a
 * summary line, and then attaches an adapter over the same list. initData must run before
 * updateData, and updateData before updateView, because the lateinit category and examRecords are
 * filled in that order. Row taps go back through a callback to the activity, which either shows a
 * paywall or opens the single record.
 */
package com.cydevan.android.radiowave.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevan.android.radiowave.Constants
import com.cydevan.android.radiowave.base.IAPManager
import com.cydevan.android.radiowave.common.TimeUtils
import com.cydevan.android.radiowave.common.ToastUtils
import com.cydevan.android.radiowave.databinding.ActivityExamRecordsBinding
import com.cydevan.android.radiowave.databinding.RvItemExamRecordBinding
import com.cydevan.android.radiowave.repository.exam.ExamManager
import com.cydevan.android.radiowave.repository.exam.ExamRecord

class ExamRecordsActivity : BaseActivity() {
    companion object {
        private const val ARG_CATEGORY = "ARG_CATEGORY"

        /**
         * Launches the screen for one category; the string is read back under ARG_CATEGORY in
         * initData.
         */
        fun start(activity: Activity, category: String) {
            val intent = Intent(activity, ExamRecordsActivity::class.java)
            intent.putExtra(ARG_CATEGORY, category)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityExamRecordsBinding

    private lateinit var category: String
    private lateinit var examRecords: List<ExamRecord>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExamRecordsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initView()
        updateData()
        updateView()
    }

    private fun initData() {
        // A missing extra finishes the activity and returns from initData without assigning
        // category.
        category = intent.getStringExtra(ARG_CATEGORY) ?: return finish()
    }

    private fun initView() {
        binding.ivTitleBarLeft.setOnClickListener { finish() }
        binding.rv.layoutManager = LinearLayoutManager(getActivity())
    }

    private fun updateData() {
        examRecords = ExamManager.selectByCategory(category)
        // An empty list still goes on: the toast is only a notice, and the summary below is built
        // anyway.
        if (examRecords.isEmpty()) {
            ToastUtils.showLong("还没有记录")
        }

        // average() of an empty list is NaN, which toInt() and toLong() turn into 0, so the
        // summary then shows a zero score and zero time; with scores 30 and 40 it shows 35.
        val avgScore = examRecords.map { it.score }.average()
        val avgTimeSpent = examRecords.map { it.timeSpent }.average()
        // trimMargin strips everything up to and including each leading | so both lines of the
        // summary start flush left.
        binding.tvExamResultHint.text = """
            |${category}类试卷共 ${Constants.CATEGORY_MAP.get(category).EXAM_QUESTION_COUNT} 题，达标线 ${Constants.CATEGORY_MAP.get(category).EXAM_QUALIFIED_QUESTION_COUNT} 题
            |进行模拟考试 ${examRecords.size} 次, 平均答对 ${avgScore.toInt()} 题，平均用时  ${TimeUtils.formatTimeSpent(avgTimeSpent.toLong())} 
            """.trimMargin()
    }

    private fun updateView() {
        val adapter = ExamRecordRvAdapter(examRecords) {
            // The gate uses the record's position in the list, so index 0 and 1 open for everyone,
            // while index 2 and later need IAPManager.isPro().
            val index = examRecords.indexOf(it)
            if (!IAPManager.isPro() && index >= 2) {
                PaywallFragment("[基础版]只能查看前2次记录").show(supportFragmentManager, "PaywallFragment")
            } else {
                ExamRecordActivity.start(getActivity(), it.id)
            }
        }
        binding.rv.adapter = adapter
    }

    /**
     * Holds the same list the activity loaded and hands taps back through onItemClick rather than
     * starting screens itself.
     */
    private class ExamRecordRvAdapter(private val examRecords: List<ExamRecord>,
                                      private val onItemClick: (ExamRecord) -> Unit) : RecyclerView.Adapter<ExamRecordRvAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamRecordRvAdapter.ViewHolder {
            val binding = RvItemExamRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ExamRecordRvAdapter.ViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount(): Int {
            return examRecords.size
        }

        private inner class ViewHolder(private val binding: RvItemExamRecordBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(index: Int) {
                val examRecord: ExamRecord = examRecords[index]
                // The listener is set on every bind, replacing the one from the row's previous
                // record when RecyclerView reuses the holder.
                with(binding.root) { setOnClickListener { onItemClick(examRecord) } }
                with(binding) {
                    // A score at or above the category's qualified count picks the first string,
                    // and anything lower picks the second; with a qualified count of 25, scores of
                    // 25 and up get the first.
                    tvResult.text = when (examRecord.score >= Constants.CATEGORY_MAP.get(examRecord.category).EXAM_QUALIFIED_QUESTION_COUNT) {
                        true -> "\uD83E\uDD73"
                        false -> "\uD83D\uDE2D"
                    }
                    tvScore.text = examRecord.score.toString()
                    tvDuration.text = TimeUtils.formatTimeSpent(examRecord.timeSpent)
                    tvTime.text = TimeUtils.formatNoCurrentYear(examRecord.createTime)
                }
            }
        }
    }
}
