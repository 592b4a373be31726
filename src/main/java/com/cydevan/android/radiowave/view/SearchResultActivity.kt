/*
 * Shows a chosen subset of one category's questions, one at a time, in the order their ids were
 * passed in. The start function packs the category, the id array and the starting index into the
 * intent. onCreate reads them back in initData, wires the buttons in initView, then draws the
 * current question in updateView. questionIndex is the shared cursor: the previous, next and
 * index-picker handlers change it and then call updateView to redraw.
 */
package com.cydevan.android.radiowave.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.cydevan.android.radiowave.common.L
import com.cydevan.android.radiowave.common.ToastUtils
import com.cydevan.android.radiowave.databinding.ActivitySearchResultBinding
import com.cydevan.android.radiowave.repository.question.QuestionItem
import com.cydevan.android.radiowave.repository.question.QuestionManager

/**
 * 搜索结果
 */
class SearchResultActivity : BaseActivity() {

    companion object {
        private const val ARG_CATEGORY = "ARG_CATEGORY"
        private const val ARG_INDEX = "ARG_INDEX"
        private const val ARG_IDS = "ARG_IDS"

        /**
         * Callers must pass a non-negative index, because -1 is read back as a missing index and
         * closes the screen.
         */
        fun start(activity: Activity, category: String, ids: Array<String>, index: Int) {
            val intent = Intent(activity, SearchResultActivity::class.java)
            intent.putExtra(ARG_CATEGORY, category)
            intent.putExtra(ARG_INDEX, index)
            intent.putExtra(ARG_IDS, ids)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActivitySearchResultBinding

    private lateinit var category: String

    private var questionItems = listOf<QuestionItem>()

    var questionIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initView()
        updateData()
        updateView()
    }

    private fun initData() {
        // Any missing extra calls finish() and returns early. onCreate still goes on to initView
        // and updateView, where the empty questionItems list stops any drawing.
        category = intent.getStringExtra(ARG_CATEGORY) ?: run {
            finish()
            return
        }

        questionIndex = intent.getIntExtra(ARG_INDEX, -1)
        if (questionIndex == -1) {
            finish()
            return
        }

        val ids = intent.getStringArrayExtra(ARG_IDS)?.toList() ?: run {
            finish()
            return
        }

        // keep the questions in the order of the given ids
        val idIndices = ids.withIndex().associate { it.value to it.index }
        // Ids that match no question are dropped, and for a repeated id associate keeps its last
        // position. For example, ids ["b","a"] map b to 0 and a to 1, so the question with id b
        // comes first.
        questionItems = QuestionManager.select(category)
            .filter { idIndices.containsKey(it.id) }
            .sortedBy { idIndices[it.id] }

        for (questionItem in questionItems) {
            questionItem.randomAnswer()
        }
    }

    private fun initView() {
        with(binding) {
            with(ivTitleBarLeft) {
                setOnClickListener {
                    finish()
                }
            }
            with(tvCurrentIndex) {
                setOnClickListener {
                    // The value passed to the callback becomes the new cursor, and the view is
                    // then redrawn.
                    IndexPickerFragment(
                        questionIndex,
                        questionItems.size
                    ) {

                        questionIndex = it
                        updateView()
                    }.show(supportFragmentManager, "IndexPickerFragment")

                }
            }
            with(viewQuestion) {
                setup(supportFragmentManager, true, true, false, false)
            }
            with(tvPrevious) {
                setOnClickListener {
                    // Bounds are checked before moving, so these buttons keep questionIndex within
                    // 0..size-1. At either end a toast is shown instead.
                    if (questionIndex == 0) {
                        ToastUtils.showLong("已经是第一题")
                    } else {
                        questionIndex--
                        updateView()
                    }

                }
            }
            with(tvNext) {
                setOnClickListener {
                    if (questionIndex >= questionItems.size - 1) {
                        ToastUtils.showLong("已经是最后一题")
                    } else {
                        questionIndex++
                        updateView()
                    }
                }
            }
        }
    }


    private fun updateData() {
    }

    internal fun updateView() {
        if (questionItems.isEmpty()) {
            L.e(TAG, "updateView questionItems.isEmpty()")
            return
        }
        with(binding) {
            // The shown number is one-based: index 0 of 5 questions reads as 1 / 5.
            tvCurrentIndex.text = "当前题目：${questionIndex + 1} / ${questionItems.size}"
            val questionItem = questionItems[questionIndex]
            viewQuestion.update(questionItem)
        }

    }

}
