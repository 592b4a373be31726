/*
 * Shows one category's collected questions one at a time, with stepping, jumping through an index
 * picker and re-sorting by collect time. onCreate runs initData, initView, updateData and
 * updateView in that order. The category from the intent feeds both the title and the query.
 * updateData loads, filters and sorts the list, and updateView renders the item at the current
 * index. Every index change goes through setQuestionIndex, which stops non-pro users from reaching
 * index 5 or beyond.
 */
package com.cydevan.android.radiowave.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.cydevan.android.radiowave.base.IAPManager
import com.cydevan.android.radiowave.common.L
import com.cydevan.android.radiowave.common.TimeUtils
import com.cydevan.android.radiowave.common.ToastUtils
import com.cydevan.android.radiowave.databinding.ActivityNoteOfCollectBinding
import com.cydevan.android.radiowave.repository.question.QuestionItem
import com.cydevan.android.radiowave.repository.question.QuestionManager

class NoteOfCollectActivity : BaseActivity() {
    private enum class SortOrder {
        // 添加时间正序
        CREATE_TIME_ASC,

        // 添加时间倒序
        CREATE_TIME_DESC,
    }

    private lateinit var binding: ActivityNoteOfCollectBinding
    private var questionIndexInternal = 0
    private val questionIndex get() = questionIndexInternal
    /**
     * For non-pro users, any value of 5 or more leaves the index unchanged and shows the paywall
     * instead. For example, moving from index 4 to 5 keeps 4, and the caller's updateView call
     * redraws the same question.
     */
    private fun setQuestionIndex(value: Int) {
        if (!IAPManager.isPro() && value >= 5) {
            PaywallFragment("[基础版]笔记本只能查看前5题").show(
                supportFragmentManager,
                "PaywallFragment",
            )
        } else {
            questionIndexInternal = value
        }
    }

    /**
     * The default order is newest collected first, which updateData applies on the first load.
     */
    private var sortOrder = SortOrder.CREATE_TIME_DESC
    private lateinit var category: String
    private lateinit var questionItems: List<QuestionItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoteOfCollectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initView()
        updateData()
        updateView()
    }

    /**
     * If the intent has no category extra, the activity is finished.
     */
    private fun initData() {
        intent.getStringExtra(ARG_CATEGORY)?.let {
            category = it
        } ?: run {
            finish()
        }
    }

    private fun initView() {
        binding.tvTitleBarTitle.text = "${category}类题库笔记本"
        binding.ivTitleBarLeft.setOnClickListener {
            finish()
        }

        binding.viewQuestion.setup(
            fragmentManager = supportFragmentManager,
            isNeedExplain = true,
            isIndexVisible = true,
            isTestState = false,
            isAnswerVisible = false,
        )

        binding.tvPrevious.setOnClickListener {
            if (questionIndex == 0) {
                ToastUtils.showLong("已经是第一题")
            } else {
                setQuestionIndex(questionIndex - 1)
                updateView()
            }
        }

        binding.tvNext.setOnClickListener {
            // size - 1 is the last valid index: with 3 items, pressing next at index 2 shows the
            // toast.
            if (questionIndex >= questionItems.size - 1) {
                ToastUtils.showLong("已经是最后一题")
            } else {
                setQuestionIndex(questionIndex + 1)
                updateView()
            }
        }
    }

    private fun updateData() {
        obtainQuestions()
        sort(sortOrder)
    }

    /**
     * Keeps only the category's items whose isCollect is set and calls randomAnswer on each before
     * display. When nothing is left, it toasts and finishes. sort and updateView still run
     * afterwards, but updateView returns early on the empty list.
     */
    private fun obtainQuestions() {
        questionItems = QuestionManager.select(category).filter {
            it.isCollect
        }
        questionItems.forEach {
            it.randomAnswer()
        }
        if (questionItems.isEmpty()) {
            ToastUtils.showLong("还没有笔记")
            finish()
        }
    }

    private fun updateView() {
        if (questionItems.isEmpty()) {
            L.e(TAG, "updateView questionItems.isEmpty()")
            return
        }
        // The index stays in range because the previous and next buttons check the bounds and
        // every sort resets it to 0.
        val questionItem = questionItems[questionIndex]
        binding.viewQuestion.update(questionItem)
        binding.tvCurrentIndex.text = "当前题目：${questionIndex + 1} / ${questionItems.size}"
        // The listener is set again on every redraw so the picker opens with the current index and
        // size. The chosen index still passes through setQuestionIndex, so the paywall limit
        // applies.
        binding.tvCurrentIndex.setOnClickListener {
            IndexPickerFragment(questionIndex, questionItems.size) {
                setQuestionIndex(it)
                updateView()
            }.show(supportFragmentManager, "IndexPickerFragment")
        }
        binding.tvSort.text =
            when (sortOrder) {
                SortOrder.CREATE_TIME_DESC -> "排序：添加时间⬇️"
                SortOrder.CREATE_TIME_ASC -> "排序：添加时间⬆️"
            }
        binding.tvSort.setOnClickListener {
            showSortOrderDialog()
        }
        binding.tvCollectTime.text = TimeUtils.formatNoCurrentYear(questionItem.collectTime)
    }

    private fun showSortOrderDialog() {
        val options = arrayOf("添加时间⬇️", "添加时间⬆️")
        AlertDialog.Builder(activity)
            .setTitle("选择排序方式")
            .setItems(options) { _, which ->
                when (which) {
                    // The option position maps to an order in the same sequence as the labels in
                    // options: 0 is descending and 1 is ascending.
                    0 -> sort(SortOrder.CREATE_TIME_DESC)
                    1 -> sort(SortOrder.CREATE_TIME_ASC)
                }
            }
            .show()
    }

    /**
     * Stores the order so updateView shows the matching label, then replaces the list with a
     * sorted copy. It resets the index to 0, which always passes the pro check, and redraws.
     */
    private fun sort(order: SortOrder) {
        sortOrder = order
        when (sortOrder) {
            SortOrder.CREATE_TIME_DESC -> {
                questionItems =
                    questionItems.sortedByDescending { it.collectTime }
            }

            SortOrder.CREATE_TIME_ASC -> {
                questionItems = questionItems.sortedBy { it.collectTime }
            }
        }
        setQuestionIndex(0)
        updateView()
    }

    companion object {
        private const val ARG_CATEGORY = "ARG_CATEGORY"

        /**
         * The given category is stored as the ARG_CATEGORY extra that initData reads.
         */
        fun start(activity: Activity, category: String) {
            val intent = Intent(activity, NoteOfCollectActivity::class.java)
            intent.putExtra(ARG_CATEGORY, category)
            activity.startActivity(intent)
        }
    }
}
