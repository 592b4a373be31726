/*
 * Shows the wrongly answered questions of one category one at a time, with previous/next paging,
 * jumping to an index, re-sorting and deleting the wrong mark. onCreate reads the category, wires
 * the paging buttons, loads and sorts the list, then renders the current question. Every handler
 * works on two shared fields, questionItems and questionIndex, and each sort resets the index to 0
 * before re-rendering. For non-pro users, the questionIndex setter blocks any index of 5 or more.
 */
package com.cydevan.android.radiowave.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.cydevan.android.radiowave.base.IAPManager
import com.cydevan.android.radiowave.common.L
import com.cydevan.android.radiowave.common.TimeUtils
import com.cydevan.android.radiowave.common.ToastUtils
import com.cydevan.android.radiowave.databinding.ActivityNoteOfWrongBinding
import com.cydevan.android.radiowave.repository.question.QuestionItem
import com.cydevan.android.radiowave.repository.question.QuestionManager

class NoteOfWrongActivity : BaseActivity() {

    private lateinit var binding: ActivityNoteOfWrongBinding

    private enum class SortOrder {
        CREATE_TIME_ASC,   // wrongTime 升序
        CREATE_TIME_DESC,  // wrongTime 降序
        WRONG_COUNT_DESC,       // wrongCount 降序
        WRONG_RATE_DESC    // 错误率（wrongCount / total）降序
    }

    /**
     * For non-pro users, a value of 5 or more is rejected: a paywall is shown and the field keeps
     * its old value. For example, pressing next at index 4 leaves the index at 4, and updateView
     * redraws the fifth question again.
     */
    var questionIndex: Int = 0
        set(value) {
            if (!IAPManager.isPro() && value >= 5) {
                PaywallFragment("[基础版]错题本只能查看前5题")
                    .show(supportFragmentManager, "PaywallFragment")
                return
            }
            field = value
        }

    private lateinit var category: String
    private lateinit var questionItems: List<QuestionItem>
    /**
     * Starts with the newest wrong answers first, by descending wrongTime.
     */
    private var sortOrder: SortOrder = SortOrder.CREATE_TIME_DESC

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoteOfWrongBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initView()
        updateData()
        updateView()
    }

    private fun initData() {
        // If the category extra is missing, finish() is called and initData returns early without
        // setting category.
        category = intent.getStringExtra(ARG_CATEGORY) ?: run {
            finish()
            return
        }
    }

    private fun initView() {
        binding.tvTitleBarTitle.text = "${category}类题库错题本"
        binding.ivTitleBarLeft.setOnClickListener {
            finish()
        }
        binding.viewQuestion.setup(supportFragmentManager, true, true, false, false)
        binding.tvPrevious.setOnClickListener {
            if (questionIndex == 0) {
                ToastUtils.showLong("已经是第一题")
            } else {
                questionIndex--
                updateView()
            }
        }
        binding.tvNext.setOnClickListener {
            // The last valid index is size - 1. With 3 items, pressing next at index 2 only shows
            // a toast.
            if (questionIndex >= questionItems.size - 1) {
                ToastUtils.showLong("已经是最后一题")
            } else {
                questionIndex++
                updateView()
            }
        }
    }

    private fun updateData() {
        obtainQuestions()
        sort(sortOrder)
    }

    private fun obtainQuestions() {
        // Only items marked isWrong are kept. An empty result shows a toast and finishes the
        // activity, but onCreate still goes on to updateData and updateView.
        questionItems = QuestionManager.select(category).filter { it.isWrong }
        questionItems.forEach { it.randomAnswer() }
        if (questionItems.isEmpty()) {
            ToastUtils.showLong("还没有错题")
            finish()
        }
    }

    fun updateView() {
        // This guard keeps the empty-list case from reaching questionItems[questionIndex] while
        // the activity is finishing.
        if (questionItems.isEmpty()) {
            L.e(TAG, "updateView questionItems.isEmpty()")
            return
        }
        val questionItem = questionItems[questionIndex]
        binding.viewQuestion.update(questionItem)
        binding.tvCurrentIndex.text = "当前题目：${questionIndex + 1} / ${questionItems.size}"
        // The listeners are set again on each render, so the index picker always receives the
        // current index and list size.
        binding.tvCurrentIndex.setOnClickListener {
            val totalQuestion = questionItems.size
            IndexPickerFragment(questionIndex, totalQuestion, NoteOfWrongIndexPickedCallback(this))
                .show(supportFragmentManager, "IndexPickerFragment")
        }
        val sortOrderShowString = when (sortOrder) {
            SortOrder.CREATE_TIME_DESC -> "排序：答错时间⬇️"
            SortOrder.CREATE_TIME_ASC -> "排序：答错时间⬆️"
            SortOrder.WRONG_COUNT_DESC -> "排序：答错次数⬇️"
            SortOrder.WRONG_RATE_DESC -> "排序：错误率⬇️"
        }
        binding.tvSort.text = sortOrderShowString
        binding.tvSort.setOnClickListener {
            showSortOrderDialog()
        }
        // The delete action is offered only while the current item is still marked wrong.
        if (questionItem.isWrong) {
            binding.tvDelete.visibility = View.VISIBLE
        } else {
            binding.tvDelete.visibility = View.GONE
        }
        binding.tvDelete.setOnClickListener {
            showDeleteDialog()
        }

        binding.tvWrongCount.text = "答错次数：${questionItem.wrongCount}"
        binding.tvCorrectCount.text = "答对次数：${questionItem.correctCount}"
        binding.tvCorrectCountConsecutively.text = "连续答对次数：${questionItem.correctCountConsecutively}"

        binding.tvWrongTime.text = "答错时间：${TimeUtils.formatNoCurrentYear(questionItem.wrongTime)}"
    }

    private fun showSortOrderDialog() {
        // The order of this array must match the which-to-SortOrder mapping below. It differs from
        // the enum order.
        val items = arrayOf("答错时间⬇️", "答错时间⬆️", "答错次数⬇️", "错误率⬇️")

        AlertDialog.Builder(activity)
            .setTitle("选择排序方式")
            .setItems(items) { _, which ->
                when (which) {
                    0 -> sort(SortOrder.CREATE_TIME_DESC)
                    1 -> sort(SortOrder.CREATE_TIME_ASC)
                    2 -> sort(SortOrder.WRONG_COUNT_DESC)
                    3 -> sort(SortOrder.WRONG_RATE_DESC)
                }
            }
            .show()
    }

    private fun sort(sortOrder: SortOrder) {
        this.sortOrder = sortOrder
        when (sortOrder) {
            SortOrder.CREATE_TIME_ASC -> {
                questionItems = questionItems.sortedBy { it.wrongTime }
            }
            SortOrder.CREATE_TIME_DESC -> {
                questionItems = questionItems.sortedByDescending { it.wrongTime }
            }
            SortOrder.WRONG_COUNT_DESC -> {
                // Ties on wrongCount are broken by error rate, wrongCount / (wrongCount +
                // correctCount). For example, 3 wrong with 1 correct (0.75) ranks above 3 wrong
                // with 3 correct (0.5).
                questionItems = questionItems.sortedWith(
                    compareByDescending<QuestionItem> { it.wrongCount }
                        .thenByDescending { question -> // wrongCount 并列时按错误率排序
                            question.wrongCount.toDouble() / (question.wrongCount + question.correctCount)
                        }
                )
            }
            SortOrder.WRONG_RATE_DESC -> {
                // Error rate is the primary key and wrongCount breaks ties. For example, 1 wrong
                // with 1 correct and 2 wrong with 2 correct both give 0.5, so the item with 2
                // wrong comes first.
                questionItems = questionItems.sortedWith(
                    compareByDescending<QuestionItem> { question ->
                        question.wrongCount.toDouble() / (question.wrongCount + question.correctCount)
                    }.thenByDescending { it.wrongCount } // 错误率并列时按答错次数排序
                )
            }
        }
        // After reordering, viewing restarts at the top of the new order. Index 0 always passes
        // the paywall check in the setter.
        questionIndex = 0
        updateView()
    }

    private fun showDeleteDialog() {
        AlertDialog.Builder(activity)
            .setTitle("删除错题吗？")
            .setMessage("删除后无法恢复")
            .setPositiveButton("删除") { _, _ ->
                delete()
            }
            .setNegativeButton("取消") { _, _ ->

            }
            .show()
    }

    /**
     * questionItems is not reloaded here, so the item stays in the list. updateView redraws it,
     * and the delete button's visibility follows the item's isWrong value after deleteWrong.
     */
    private fun delete() {
        val questionItem = questionItems[questionIndex]
        QuestionManager.deleteWrong(questionItem)
        updateView()
    }

    companion object {
        private const val ARG_CATEGORY = "ARG_CATEGORY"

        /**
         * The category extra must be supplied here, because initData finishes the activity without
         * it.
         */
        fun start(activity: Activity, category: String) {
            val intent = Intent(activity, NoteOfWrongActivity::class.java)
            intent.putExtra(ARG_CATEGORY, category)
            activity.startActivity(intent)
        }
    }
}
