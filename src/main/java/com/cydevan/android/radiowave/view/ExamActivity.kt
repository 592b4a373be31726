/*
 * Runs a timed mock exam for the category passed in the launching intent. On creation it restores
 * a saved snapshot for that category, or else draws a random set of single-choice and multi-choice
 * questions. It then shows one question at a time, with previous and next buttons and an optional
 * answer-card grid. A one-second Timer, started in onResume and stopped in onPause, counts elapsed
 * time toward the category's exam duration, and the snapshot is saved on pause and on each
 * previous or next step. Submitting, by confirmation or when time runs out, deletes the snapshot,
 * scores the answers, stores an exam record and passes the questions to the wrong and correct
 * lists.
 */
package com.cydevan.android.radiowave.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.cydevan.android.radiowave.Constants.CATEGORY_MAP
import com.cydevan.android.radiowave.common.L
import com.cydevan.android.radiowave.common.ToastUtils
import com.cydevan.android.radiowave.databinding.ActivityExamBinding
import com.cydevan.android.radiowave.repository.exam.ExamManager
import com.cydevan.android.radiowave.repository.exam.ExamRecord
import com.cydevan.android.radiowave.repository.exam.ExamSnapshotHelper
import com.cydevan.android.radiowave.repository.question.QuestionItem
import com.cydevan.android.radiowave.repository.question.QuestionManager
import androidx.recyclerview.widget.GridLayoutManager
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.TimeUnit

class ExamActivity : BaseActivity() {

    companion object {

        private const val ARG_CATEGORY = "ARG_CATEGORY"

        fun start(activity: Activity, category: String) {
            val intent = Intent(activity, ExamActivity::class.java)
            intent.putExtra(ARG_CATEGORY, category)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityExamBinding

    private var timer: Timer? = null
    /**
     * Elapsed exam time in milliseconds: it grows by 1000 per tick and is restored from the
     * snapshot, so time keeps counting across sessions.
     */
    private var timeSpend = 0L
    private var questionIndex = 0
    /**
     * Together with isTimeUp, this stops onResume from restarting the timer; it also makes
     * saveSnapshot do nothing, so onPause cannot write back the snapshot that submit deleted.
     */
    private var isSubmitted = false
    private var isTimeUp = false

    private lateinit var category: String
    private lateinit var questionItems: List<QuestionItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityExamBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initData()
        initView()
        updateData()
        updateView()
    }

    override fun onResume() {
        super.onResume()
        if (!isSubmitted && !isTimeUp) startTimer()
    }

    override fun onPause() {
        super.onPause()
        stopTimer()
        saveSnapshot()
    }

    private fun initData() {
        // When the extra is missing, the activity is finished and initData returns early.
        category = intent.getStringExtra(ARG_CATEGORY) ?: run {
            finish()
            return
        }
    }

    private fun initView() {
        binding.tvTitleBarTitle.text = "${category}类题库模拟考试"

        binding.ivTitleBarLeft.setOnClickListener { finish() }
        binding.tvSubmit.setOnClickListener { showSubmitDialog() }

        binding.swtIsShowAnswerCard.isChecked = false
        binding.swtIsShowAnswerCard.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.rvIndex.visibility = View.VISIBLE
            } else {
                binding.rvIndex.visibility = View.GONE
            }
        }
        // The grid starts hidden to match the switch, which is unchecked above.
        binding.rvIndex.visibility = View.GONE

        // The answer card lays out question numbers in 10 columns.
        binding.rvIndex.layoutManager = GridLayoutManager(getActivity(), 10, GridLayoutManager.VERTICAL, false)

        binding.viewQuestion.setup(supportFragmentManager,
            isNeedExplain = false,
            isIndexVisible = false,
            isTestState = true,
            isAnswerVisible = true
        ) {
            // Called back by the question view so the answered count refreshes as soon as an
            // answer changes.
            updateUserAnsweredCountView()
        }

        binding.tvPrevious.setOnClickListener {
            if (questionIndex == 0) {
                ToastUtils.showLong("已经是第一题")
            } else {
                questionIndex--
                saveSnapshot()
                updateView()
            }
        }
        binding.tvNext.setOnClickListener {
            // The last valid index is size - 1, so with 50 questions the button stops at index 49.
            if (questionIndex >= questionItems.size - 1) {
                ToastUtils.showLong("已经是最后一题")
            } else {
                questionIndex++
                saveSnapshot()
                updateView()
            }
        }
    }

    private fun updateData() {
        // A saved snapshot takes priority over a new draw, which resumes an interrupted exam with
        // its questions, answers, position and time.
        val snapshot = ExamSnapshotHelper.load(category)
        if (snapshot == null) {
            L.i(TAG, "snapshot == null")
            obtainExam()
        } else {
            timeSpend = snapshot.timeSpend
            questionItems = snapshot.questionItems
            questionIndex = snapshot.index
        }
    }

    private fun updateView() {
        // Guards the indexing below, since the category may yield no questions.
        if (questionItems.isEmpty()) {
            L.e(TAG, "updateView questionItems.isEmpty()")
            return
        }
        // The adapter is rebuilt on each update with the current index; tapping a number jumps to
        // that question.
        val adapter = ExamIndexRvAdapter(questionItems, questionIndex, false) {
            questionIndex = it
            updateView()
        }
        binding.rvIndex.adapter = adapter

        updateUserAnsweredCountView()

        // The index is zero-based, so it is shown plus one.
        binding.tvQuestionIndex.text = "第 ${questionIndex + 1} 题"

        binding.viewQuestion.update(questionItems[questionIndex])
    }

    private fun updateUserAnsweredCountView() {
        // A question counts as answered once it has any user answer.
        val answeredCount = questionItems.count { it.userAnswers.isNotEmpty() }
        binding.tvAnsweredCount.text = "$answeredCount/${questionItems.size}"
        // Redraws the grid so it reflects the latest answers.
        binding.rvIndex.adapter?.notifyDataSetChanged()
    }

    private fun obtainExam() {
        val allQuestions = QuestionManager.select(category)
        val examSingleChoiceTotal = allQuestions
            .filter { it.isTypeSingleChoice() }
        val examMultiChoiceTotal = allQuestions
            .filter { !it.isTypeSingleChoice() }
        // Each pool is shuffled and then cut to the category's count; take returns the whole pool
        // when it is smaller, so a pool of 30 with a count of 40 gives 30.
        val examSingleChoiceQuestion = examSingleChoiceTotal.shuffled().take(CATEGORY_MAP[category].EXAM_SINGLE_CHOICE_QUESTION_COUNT)
        val examMultiChoiceQuestion = examMultiChoiceTotal.shuffled().take(CATEGORY_MAP[category].EXAM_MULTI_CHOICE_QUESTION_COUNT)
        // Single-choice questions come first, followed by multi-choice questions.
        val total = examSingleChoiceQuestion + examMultiChoiceQuestion

        for (item in total) {
            item.randomAnswer()
        }

        // A new draw always starts the clock from zero.
        timeSpend = 0L
        questionItems = total
    }

    private fun startTimer() {
        // The initial delay is 0, so each start ticks at once and adds a second right away.
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on a background thread, so view updates are posted to the UI
                    // thread.
                    runOnUiThread { updateTimeTick() }
                }
            }, 0, 1000)
        }
    }

    private fun stopTimer() {
        // A cancelled Timer cannot be scheduled again, so startTimer always creates a new one.
        timer?.cancel()
        timer = null
    }

    private fun saveSnapshot() {
        if (isSubmitted) return
        ExamSnapshotHelper.save(category, questionItems, questionIndex, timeSpend)
    }

    private fun updateTimeTick() {
        timeSpend += 1000L

        // Remaining time, in milliseconds. For example, a duration of 3600000 with 61000 spent
        // leaves 3539000, which shows as 0小时 58分 59秒.
        val remain = CATEGORY_MAP[category].EXAM_DURATION - timeSpend
        val remainString = "%01d小时 %02d分 %02d秒".format(
            TimeUnit.MILLISECONDS.toHours(remain),
            TimeUnit.MILLISECONDS.toMinutes(remain) % 60,
            TimeUnit.MILLISECONDS.toSeconds(remain) % 60
        )
        binding.tvTimeLeft.text = remainString

        // Once elapsed time reaches the duration, the timer stops and a dialog that cannot be
        // cancelled leaves submitting as the only choice.
        if (timeSpend >= CATEGORY_MAP[category].EXAM_DURATION) {
            stopTimer()
            // Keeps onResume from restarting the clock while the time-up dialog is showing.
            isTimeUp = true
            AlertDialog.Builder(getActivity())
                    .setTitle("时间到了")
                    .setPositiveButton("交卷") { dialog, _ ->
                        dialog.dismiss()
                        submit()
                    }
                    .setCancelable(false)
                    .show()
        }
    }

    private fun showSubmitDialog() {
        AlertDialog.Builder(getActivity())
                .setTitle("确认交卷吗")
                .setPositiveButton("交卷") {_, _ ->
                    submit()
                }
                .setNegativeButton("取消") {_, _ ->  }
                .show()
    }

    private fun submit() {
        // Both the manual dialog and the time-up dialog can call this method; the flag ensures the
        // exam is scored and recorded only once.
        if (isSubmitted) return
        isSubmitted = true
        stopTimer()
        // The snapshot is deleted so that the next exam in this category draws new questions.
        ExamSnapshotHelper.delete(category)

        // The score is the number of questions answered correctly.
        val score = questionItems.count { it.isUserAnswerCorrect }
        val id = UUID.randomUUID().toString()
        val examRecord = ExamRecord(id, category, score, timeSpend, System.currentTimeMillis(), questionItems)

        ExamManager.insert(examRecord)
        // The full question list goes to both calls.
        QuestionManager.addWrong(questionItems)
        QuestionManager.addCorrect(questionItems)

        showExamResultDialog(examRecord)
    }

    private fun showExamResultDialog(examRecord: ExamRecord) {
        AlertDialog.Builder(getActivity())
            .setTitle("考试结果")
            .setMessage("您答对了${examRecord.score}道题")
            .setPositiveButton("查看试卷") { dialog, _ ->
                dialog.dismiss()
                // Closes the exam before opening the record screen for this exam's id.
                finish()
                ExamRecordActivity.start(getActivity(), examRecord.id)
            }
            .setNegativeButton("退出考试") { dialog, _ ->
                dialog.dismiss()
                // Choosing to quit does not close the exam at once; a second dialog still offers
                // to view the paper.
                showQuitDialog(examRecord)
            }
            .show()
    }

    private fun showQuitDialog(examRecord: ExamRecord) {
        AlertDialog.Builder(getActivity())
            .setTitle("确认退出考试吗？")
            .setMessage("您还没有开通PRO版，退出考试可能无法再次查看本次试卷")
            .setPositiveButton("查看试卷") { dialog, _ ->
                dialog.dismiss()
                finish()
                ExamRecordActivity.start(getActivity(), examRecord.id)
            }
            .setNegativeButton("退出考试") { dialog, _ ->
                dialog.dismiss()
                // Only this path leaves without opening the exam record.
                finish()
            }
            .show()
    }
}
