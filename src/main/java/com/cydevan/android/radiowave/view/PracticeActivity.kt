/*
 * Runs a practice session over one question category. The category and a PracticeMode arrive as
 * intent extras, and onCreate reads them, builds the view, loads the question list and renders it,
 * in that order. The mode decides the question order, which controls are shown and whether
 * progress is saved. questionIndex and isSubmitted are shared state that each button handler
 * changes before calling updateView, which draws the question at questionIndex.
 */
package com.cydevan.android.radiowave.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.cydevan.android.radiowave.base.IAPManager
import com.cydevan.android.radiowave.common.DeviceUtils
import com.cydevan.android.radiowave.common.L
import com.cydevan.android.radiowave.common.ToastUtils
import com.cydevan.android.radiowave.databinding.ActivityPracticeBinding
import com.cydevan.android.radiowave.repository.PracticeSnapshotHelper
import com.cydevan.android.radiowave.repository.question.QuestionItem
import com.cydevan.android.radiowave.repository.question.QuestionManager
import com.cydevan.android.radiowave.widget.QuestionView

class PracticeActivity : BaseActivity() {
    private lateinit var binding: ActivityPracticeBinding

    private lateinit var category: String

    private lateinit var mode: PracticeMode

    internal var isSubmitted = false

    /**
     * Position in questionItems, shown to the user one-based. In WRONG_FIRST mode for non-Pro
     * users, any value of 5 or more is refused: the paywall is shown and the old index is kept, so
     * index 4 is the last one reachable.
     */
    internal var questionIndex = 0
        set(value) {
            if (!IAPManager.isPro()) {
                if (mode == PracticeMode.WRONG_FIRST && value >= 5) {
                    PaywallFragment("[基础版]优先错题只能查看前5题").show(supportFragmentManager, "PaywallFragment")
                    return
                }
            }
            field  = value
        }

    internal lateinit var questionItems: List<QuestionItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPracticeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initData()
        initView()
        updateData()
        updateView()
    }

    private fun initData() {
        // If either extra is missing the activity is finished; the mode string must match a
        // PracticeMode constant name, which is what start puts in.
        intent.getStringExtra(ARG_CATEGORY).let {
            if (it == null) {
                finish()
                return
            }
            category = it
        }
        intent.getStringExtra(ARG_MODE).let {
            if (it == null) {
                finish()
                return
            }
        try {
                mode = PracticeMode.valueOf(it)
            } catch (e: Exception) {
                e.printStackTrace()
                finish()
            }
        }
    }

    private fun initView() {
        binding.tvTitleBarTitle.text = "${category}类题库${mode.toChinese()}"
        binding.ivTitleBarLeft.setOnClickListener {
            finish()
        }
        // The index picker row appears only in sequential mode.
        if (mode == PracticeMode.SEQUENTIAL) {
            binding.layoutCurrentIndex.visibility = View.VISIBLE
        } else {
            binding.layoutCurrentIndex.visibility = View.GONE
        }

        binding.tvCurrentIndex.setOnClickListener {
            IndexPickerFragment(questionIndex, questionItems.size, PracticeIndexPickedCallback(this)).show(supportFragmentManager, "IndexPickerFragment")
        }
        binding.tvSubmit.setOnClickListener {
            submit()
        }
        binding.tvNext.setOnClickListener {
            nextPage()
        }
        binding.tvPrevious.setOnClickListener {
            previousPage()
        }
    }

    /**
     * Loads the list for the current mode and starts the question unanswered. nextPage also calls
     * this after the session reaches its end.
     */
    private fun updateData() {
        when (mode) {
            PracticeMode.SEQUENTIAL -> {
                obtainSequentialData()
            }
            PracticeMode.RANDOM -> {
                obtainRandomData()
            }
            PracticeMode.WRONG_FIRST -> {
                obtainWrongFirstData()
            }
            PracticeMode.RAW_FIRST -> {
                obtainRawFirstData()
            }
            else -> {}
        }
        isSubmitted = false
    }

    /**
     * The question order is the one select returns, so a snapshot only needs to keep the index.
     */
    private fun obtainSequentialData() {
        val snapshot = PracticeSnapshotHelper.load(category, mode)
        questionIndex = snapshot?.questionIndex ?: 0

        questionItems = QuestionManager.select(category)
        questionItems.forEach {
            it.randomAnswer()
        }
    }

    /**
     * With no snapshot a new shuffle is made. With one, the saved id list becomes a map from id to
     * saved position. For example, ids [7, 3, 9] become {7→0, 3→1, 9→2}, and that map is passed to
     * SnapshotOrderComparator.
     */
    private fun obtainRandomData() {
        val raw = QuestionManager.select(category)
        val snapshot = PracticeSnapshotHelper.load(category, mode)
        if (snapshot == null) {
            questionIndex = 0
            questionItems = raw.shuffled()
        } else {
            questionIndex = snapshot.questionIndex
            // restore the saved order of the shuffled questions
            questionItems = raw.sortedWith(SnapshotOrderComparator(snapshot.questionItemIds.withIndex().associate { (index, qid) -> qid to index }))
        }
        questionItems.forEach {
            it.randomAnswer()
        }
    }

    /**
     * Always starts from index 0 and keeps no snapshot. Items are sorted by wrong count,
     * descending, with ThenByWrongRatioDescendingComparator wrapping that comparator.
     */
    private fun obtainWrongFirstData() {
        questionIndex = 0
        questionItems = QuestionManager.select(category).sortedWith(ThenByWrongRatioDescendingComparator(WrongCountDescendingComparator()))
        questionItems.forEach {
            it.randomAnswer()
        }
    }

    /**
     * Always starts from index 0, ordered by AnsweredCountComparator, and keeps no snapshot.
     */
    private fun obtainRawFirstData() {
        questionIndex = 0
        questionItems = QuestionManager.select(category).sortedWith(AnsweredCountComparator())
        questionItems.forEach {
            it.randomAnswer()
        }
    }

    /**
     * Returns without drawing if the list is empty. Otherwise questionIndex must be a valid index.
     */
    internal fun updateView() {
        if (questionItems.isEmpty()) {
            L.e(TAG, "updateView questionItems.isEmpty()")
            return
        }
        binding.tvCurrentIndex.text = "第 ${questionIndex + 1} 题"

        binding.viewQuestion.setup(supportFragmentManager, true, isSubmitted, true, true)
        val item = questionItems[questionIndex]
        binding.viewQuestion.update(item)
        binding.tvWrongCount.text = "答错次数：${item.wrongCount}"
        binding.tvCorrectCount.text = "答对次数：${item.correctCount}"
        // After submitting, Submit is swapped for Next. Previous is offered only in sequential
        // mode.
        if (isSubmitted) {
            binding.tvSubmit.visibility = View.GONE
            binding.tvNext.visibility = View.VISIBLE
            if (mode == PracticeMode.SEQUENTIAL) {
                binding.tvPrevious.visibility = View.VISIBLE
            } else {
                binding.tvPrevious.visibility = View.GONE
            }
        } else {
            binding.tvSubmit.visibility = View.VISIBLE
            binding.tvNext.visibility = View.GONE
            binding.tvPrevious.visibility = View.GONE
        }
    }

    /**
     * Only sequential and random modes are saved. Random mode also stores the id order because a
     * new shuffle could not reproduce it.
     */
    private fun saveSnapshot() {
        if (mode == PracticeMode.SEQUENTIAL) {
            PracticeSnapshotHelper.save(category, mode, questionIndex)
        } else if(mode == PracticeMode.RANDOM) {
            PracticeSnapshotHelper.save(category, mode, questionIndex, questionItems.map { it.id })
        }
    }

    private fun deleteSnapshot() {
        PracticeSnapshotHelper.delete(category, mode)
    }


    /**
     * Does nothing but show a toast when no answer is chosen. Otherwise it records the result
     * through QuestionManager, saves the snapshot and redraws, so Next replaces Submit.
     */
    private fun submit() {
        val item = questionItems[questionIndex]
        if (item.userAnswers.isEmpty()) {
            ToastUtils.showLong("还没选择答案")
            return
        }

        if (item.isUserAnswerCorrect) {
            ToastUtils.showLong("回答正确")
            QuestionManager.addCorrect(item)
        } else {
            ToastUtils.showLong("回答错误\n已添加到「错题本」")
            QuestionManager.addWrong(item)
            DeviceUtils.vibratePhone(getActivity())
        }
        isSubmitted = true

        saveSnapshot()

        updateView()
    }

    /**
     * On the last question (index 9 of 10), the snapshot is deleted and the list is reloaded.
     * Sequential mode then goes back to 0, and random mode reshuffles because no snapshot is left.
     * Otherwise the index moves forward through its setter.
     */
    private fun nextPage() {
        if (questionIndex >= questionItems.size -1) {
            deleteSnapshot()

            updateData()
        } else {
            questionIndex += 1
        }
        isSubmitted = false

        // Clears the answers of whatever question is now current, so a revisited or reloaded
        // question starts blank.
        questionItems[questionIndex].userAnswers = mutableSetOf()

        updateView()
    }

    /**
     * Wraps around: from index 0 it goes to the last question.
     */
    private fun previousPage() {
        if (questionIndex == 0) {
            questionIndex = questionItems.size - 1
        } else {
            questionIndex -= 1
        }
        isSubmitted = false

        questionItems[questionIndex].userAnswers = mutableSetOf()

        updateView()
    }

    companion object {


        private const val ARG_CATEGORY = "ARG_CATEGORY"

        private const val ARG_MODE = "ARG_MODE"

        /**
         * The mode is sent as its name, which initData turns back into a constant with valueOf.
         */
        fun start(activity: Activity, category: String, mode: PracticeMode) {
            Intent(activity, PracticeActivity::class.java).apply {
                putExtra(ARG_CATEGORY, category)
                putExtra(ARG_MODE, mode.name)
            }.also {
                activity.startActivity(it)
            }
        }
    }
}
