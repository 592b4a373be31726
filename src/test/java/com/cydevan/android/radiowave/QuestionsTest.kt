/*
 * Exercises the question-bank screens: class screens and where their entries lead, study paging
 * and the saved position per class and pool, the four practice orders, search highlighting,
 * collected notes, answer shuffling, QuestionView's choice rules and loading the banks at
 * start-up. Tests read and change QuestionItem records through QuestionManager, so counts seeded
 * with bump show up in screens opened afterwards. Right answers are found by switching on the
 * show-answer toggle and reading which answer texts take the correct colour. One MainActivity is
 * created lazily and reused to open the class screens. The pool entry clicked sets
 * Constants.isOldQuestionPool, which decides which bank items() reads.
 */
package com.cydevan.android.radiowave

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.View.MeasureSpec
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.cydevan.android.radiowave.base.IAPManager
import com.cydevan.android.radiowave.repository.question.QuestionItem
import com.cydevan.android.radiowave.repository.question.QuestionManager
import com.cydevan.android.radiowave.view.CategoryActivity
import com.cydevan.android.radiowave.view.ExamActivity
import com.cydevan.android.radiowave.view.ExamRecordsActivity
import com.cydevan.android.radiowave.view.MainActivity
import com.cydevan.android.radiowave.view.NoteOfCollectActivity
import com.cydevan.android.radiowave.view.NoteOfWrongActivity
import com.cydevan.android.radiowave.view.PracticeActivity
import com.cydevan.android.radiowave.view.SearchActivity
import com.cydevan.android.radiowave.view.SearchResultActivity
import com.cydevan.android.radiowave.view.StudyActivity
import com.cydevan.android.radiowave.widget.QuestionView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class QuestionsTest : AppTestBase() {

    /**
     * Index i in both arrays is answer i: layouts are the tap targets, and tvs are the texts whose
     * colour shows an answer's state.
     */
    private val layouts = intArrayOf(R.id.layoutAnswer0, R.id.layoutAnswer1, R.id.layoutAnswer2, R.id.layoutAnswer3)
    private val tvs = intArrayOf(R.id.tvAnswer0, R.id.tvAnswer1, R.id.tvAnswer2, R.id.tvAnswer3)

    private lateinit var main: MainActivity

    /** The class screen of an entry of tab 0. */
    private fun category(entry: Int): CategoryActivity {
        // Created on first use and reused, so several class screens in one test come from the same
        // main screen.
        if (!::main.isInitialized) main = launch(MainActivity::class.java)
        main.click(entry)
        return follow(main, CategoryActivity::class.java)
    }

    private fun <T : Activity> Activity.open(id: Int, cls: Class<T>): T {
        click(id)
        return follow(this, cls)
    }

    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!
    /**
     * Reads class c's bank in whichever pool Constants.isOldQuestionPool currently selects.
     */
    private fun items(c: String) = QuestionManager.select(c)
    private fun item(c: String, qid: String) = items(c).first { it.question.questionId == qid }
    /**
     * The question text starts with its id and a space, so "MC1-0002 …" gives "MC1-0002".
     */
    private fun Activity.qid() = text(R.id.tvQuestion).substringBefore(' ')
    /**
     * Indices of the answers whose text is drawn in the given colour.
     */
    private fun Activity.colored(color: Int) =
        tvs.indices.filter { (view(tvs[it]) as TextView).currentTextColor == getColor(color) }.toSet()

    /** Chooses the right answers (read through the show-answer toggle) or a wrong one. */
    private fun Activity.answer(right: Boolean) {
        click(R.id.layoutShowCorrectToggle)
        val rights = colored(R.color.color_answer_correct)
        // The toggle is turned off again so that only the chosen answers remain marked; for a
        // wrong choice the first index that is not right is tapped, e.g. rights {1} taps answer 0.
        click(R.id.layoutShowCorrectToggle)
        (if (right) rights else setOf((0..3).first { it !in rights })).forEach { click(layouts[it]) }
    }

    /**
     * Returns the id of the question that was answered before moving to the next one.
     */
    private fun Activity.submitNext(right: Boolean = true) = qid().also {
        answer(right); click(R.id.tvSubmit); click(R.id.tvNext)
    }

    /**
     * Wrong attempts use an empty answer set and come before the right ones, so a run like bump(x,
     * 1, 1) ends with one consecutive right answer.
     */
    private fun bump(item: QuestionItem, wrong: Int, right: Int) {
        repeat(wrong) { item.userAnswers = mutableSetOf(); QuestionManager.addWrong(item) }
        repeat(right) { item.userAnswers = item.correctAnswers.toMutableSet(); QuestionManager.addCorrect(item) }
    }

    private fun AppCompatActivity.sheet(tag: String): View {
        // Idling first lets the pending fragment transaction commit, so the tag lookup finds the
        // sheet.
        idle()
        return (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    private fun AppCompatActivity.pick(n: Int) {
        val rv = sheet("IndexPickerFragment").v<RecyclerView>(R.id.rvNumbers)
        // A RecyclerView binds no rows until it is measured and laid out; an exact 5000 × 5000
        // size binds every number cell, so any n can be found.
        rv.measure(MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY))
        rv.layout(0, 0, 5000, 5000)
        (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.v<TextView>(R.id.textNumber).text == "$n" }.tap()
    }

    /** Class A's study screen rotated while the sheet that [id] opens shows: the sheet closes, the screen stays. */
    private fun studyRotatedWith(id: Int) = Robolectric.buildActivity(StudyActivity::class.java,
        Intent(app, StudyActivity::class.java).putExtra("ARG_CATEGORY", "A")).setup().run {
        get().click(id); recreate(); idle()
        assertTrue(get().supportFragmentManager.fragments.isEmpty())
        get()
    }

    @Test
    fun categoriesOpenTheClassScreenWithItsCountsAndJobs() {
        val a = category(R.id.tvCategoryAOldPool)
        // The old-pool entry switches the shared pool flag.
        assertTrue(Constants.isOldQuestionPool)
        assertEquals(
            listOf("A类题库（旧题库）", "题目数量：30", "正确率：0%", "练习进度：0%"),
            listOf(R.id.tvTitleBarTitle, R.id.tvQuestionCount, R.id.tvCorrectRate, R.id.tvPracticeRate).map { a.text(it) }
        )
        val practice = PracticeActivity::class.java
        // Each entry must start its screen with class "A", and the practice entries also carry
        // their mode; the others carry no ARG_MODE.
        listOf(
            Triple(R.id.tvStudy, StudyActivity::class.java, null), Triple(R.id.tvPracticeSequential, practice, "SEQUENTIAL"),
            Triple(R.id.tvPracticeRandom, practice, "RANDOM"), Triple(R.id.tvPracticeWrongFirst, practice, "WRONG_FIRST"),
            Triple(R.id.tvPracticeRawFirst, practice, "RAW_FIRST"), Triple(R.id.tvExam, ExamActivity::class.java, null),
            Triple(R.id.tvExamRecord, ExamRecordsActivity::class.java, null), Triple(R.id.tvWrong, NoteOfWrongActivity::class.java, null),
            Triple(R.id.tvNote, NoteOfCollectActivity::class.java, null), Triple(R.id.layoutSearch, SearchActivity::class.java, null),
        ).forEach { (id, cls, mode) ->
            a.click(id)
            // nextStarted returns the intent without launching it, so the loop stays on the same
            // class screen.
            val intent = nextStarted(a)!!
            assertEquals(cls.name, intent.component!!.className)
            assertEquals("A", intent.getStringExtra("ARG_CATEGORY"))
            assertEquals(mode, intent.getStringExtra("ARG_MODE"))
        }
        val c = category(R.id.tvCategoryCNewPool)
        assertFalse(Constants.isOldQuestionPool)
        assertEquals("C类题库（2025新题库）", c.text(R.id.tvTitleBarTitle))
        assertEquals("题目数量：90", c.text(R.id.tvQuestionCount))
    }

    @Test
    fun studyPagesJumpsAndKeepsThePositionPerClassAndPool() {
        val study = { entry: Int -> category(entry).open(R.id.tvStudy, StudyActivity::class.java) }
        val s = study(R.id.tvCategoryANewPool)
        assertEquals("当前题目：1 / 40", s.text(R.id.tvCurrentIndex))
        s.click(R.id.tvPrevious)
        // Paging back from the first question only shows a toast.
        assertEquals("已经是第一题", toast())
        s.click(R.id.tvNext)
        assertEquals("MC1-0002", s.qid())
        val right = s.colored(R.color.color_answer_correct).single()
        // The single right answer's text, after its three-character prefix.
        assertEquals("不需要取得频率使用许可", s.text(tvs[right]).substring(3))

        s.click(R.id.layoutCurrentIndex)
        // 45 lies beyond the 40 questions, so the jump is refused and the index stays unchanged.
        s.pick(45)
        assertEquals("超出范围", toast())
        s.pick(21)
        assertEquals("当前题目：21 / 40", s.text(R.id.tvCurrentIndex))
        assertEquals("MC1-0021", s.qid())
        assertEquals(View.VISIBLE, s.view(R.id.ivQuestion).visibility)
        s.finish()

        assertEquals("当前题目：21 / 40", study(R.id.tvCategoryANewPool).text(R.id.tvCurrentIndex))
        // The position is kept separately for each class and each pool: class B starts at 1, and
        // moving in the old A pool leaves the new A pool at 21.
        assertEquals("当前题目：1 / 60", study(R.id.tvCategoryBNewPool).text(R.id.tvCurrentIndex))
        study(R.id.tvCategoryAOldPool).apply {
            assertEquals("当前题目：1 / 30", text(R.id.tvCurrentIndex))
            click(R.id.tvNext)
        }
        assertEquals("当前题目：21 / 40", study(R.id.tvCategoryANewPool).text(R.id.tvCurrentIndex))
        assertEquals("当前题目：2 / 30", study(R.id.tvCategoryAOldPool).text(R.id.tvCurrentIndex))
        // The old A pool was opened last, so the rotated screen shows its position, 2 of 30.
        assertEquals("当前题目：2 / 30", studyRotatedWith(R.id.layoutCurrentIndex).text(R.id.tvCurrentIndex))
    }

    @Test
    fun submitRefusesNoAnswerAndStoresRightAndWrongAnswers() {
        // MC1-0002 starts with two right answers so that its counters after a wrong one can be
        // checked.
        bump(item("A", "MC1-0002"), 0, 2)
        val p = category(R.id.tvCategoryANewPool).open(R.id.tvPracticeSequential, PracticeActivity::class.java)
        assertEquals("第 1 题", p.text(R.id.tvCurrentIndex))
        p.click(R.id.tvSubmit)
        assertEquals("还没选择答案", toast())
        assertEquals(View.VISIBLE, p.view(R.id.tvSubmit).visibility)

        p.answer(true)
        p.click(R.id.tvSubmit)
        assertEquals("回答正确", toast())
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.tvSubmit, R.id.tvNext).map { p.view(it).visibility })
        assertEquals("答对次数：1", p.text(R.id.tvCorrectCount))
        item("A", "MC1-0001").run {
            assertEquals(listOf(1, 1, 0), listOf(correctCount, correctCountConsecutively, wrongCount))
            assertFalse(isWrong)
        }

        p.click(R.id.tvNext)
        assertEquals("MC1-0002", p.qid())
        val before = System.currentTimeMillis()
        p.answer(false)
        p.click(R.id.tvSubmit)
        assertEquals("回答错误\n已添加到「错题本」", toast())
        assertEquals("答错次数：1", p.text(R.id.tvWrongCount))
        item("A", "MC1-0002").run {
            // A wrong answer resets the consecutive count to 0 but keeps the total of 2 right
            // answers.
            assertEquals(listOf(2, 0, 1), listOf(correctCount, correctCountConsecutively, wrongCount))
            assertTrue(isWrong)
            assertTrue(wrongTime >= before)
        }
        category(R.id.tvCategoryANewPool).run {
            // 3 right out of 4 attempts gives 75%; 2 of the 40 questions practised gives 5%.
            assertEquals("正确率：75%", text(R.id.tvCorrectRate))
            assertEquals("练习进度：5%", text(R.id.tvPracticeRate))
        }
    }

    @Test
    fun sequentialPracticeKeepsItsPlace() {
        val cat = category(R.id.tvCategoryBNewPool)
        val p = cat.open(R.id.tvPracticeSequential, PracticeActivity::class.java)
        assertEquals("B类题库顺序刷题", p.text(R.id.tvTitleBarTitle))
        // The third question is answered but the test does not move on from it, and reopening
        // resumes at question 3.
        assertEquals(listOf("MC1-0001", "MC1-0002"), listOf(p.submitNext(), p.submitNext(false)))
        p.answer(true)
        p.click(R.id.tvSubmit)
        p.finish()
        cat.open(R.id.tvPracticeSequential, PracticeActivity::class.java).run {
            assertEquals("第 3 题", text(R.id.tvCurrentIndex))
            assertEquals("MC1-0003", qid())
        }
    }

    @Test
    fun randomPracticeKeepsItsOrderAcrossRestarts() {
        val cat = category(R.id.tvCategoryCNewPool)
        val p = cat.open(R.id.tvPracticeRandom, PracticeActivity::class.java)
        // Random practice hides the index picker.
        assertEquals(View.GONE, p.view(R.id.layoutCurrentIndex).visibility)
        // Four questions are answered and left, then the fifth is recorded and answered without
        // moving on.
        val seen = List(4) { p.submitNext() } + p.qid()
        p.answer(false)
        p.click(R.id.tvSubmit)
        p.finish()
        // The random order differs from the bank order, yet reopening twice resumes at the same
        // fifth question.
        assertNotEquals(items("C").take(5).map { it.question.questionId }, seen)
        assertEquals(seen[4], cat.open(R.id.tvPracticeRandom, PracticeActivity::class.java).qid())
        assertEquals(seen[4], cat.open(R.id.tvPracticeRandom, PracticeActivity::class.java).qid())
    }

    @Test
    fun wrongFirstSortsByWrongCountAndTheBasicVersionStopsAfterFive() {
        assertFalse(IAPManager.isPro())
        val all = items("A")
        // Wrong counts 3, 2, 1 and 1; the two questions tied at one wrong end up with all[30], the
        // one without a right answer, ahead of all[5].
        bump(all[10], 3, 0); bump(all[20], 2, 0); bump(all[5], 1, 1); bump(all[30], 1, 0)
        val p = category(R.id.tvCategoryANewPool).open(R.id.tvPracticeWrongFirst, PracticeActivity::class.java)
        assertEquals("答错次数：3", p.text(R.id.tvWrongCount))
        assertEquals(listOf(10, 20, 30, 5).map { all[it].question.questionId }, List(4) { p.submitNext() })
        // The fifth question is the first untouched one, MC1-0001.
        assertEquals("MC1-0001", p.submitNext())
        // In the basic version the index stays at 5 and the paywall sheet opens.
        assertEquals("第 5 题", p.text(R.id.tvCurrentIndex))
        assertEquals("MC1-0001", p.qid())
        assertEquals("[基础版]优先错题只能查看前5题", (p.sheet("PaywallFragment").v<TextView>(R.id.tvHint)).text)
    }

    @Test
    fun rawFirstShowsTheLeastPractisedFirst() {
        val all = items("B")
        // Every question except indices 3 and 7 gets one right answer, and index 0 gets two.
        all.forEachIndexed { i, it -> if (i != 3 && i != 7) bump(it, 0, if (i == 0) 2 else 1) }
        val p = category(R.id.tvCategoryBNewPool).open(R.id.tvPracticeRawFirst, PracticeActivity::class.java)
        assertEquals("B类题库优先生疏", p.text(R.id.tvTitleBarTitle))
        // Never-practised questions come first (3, then 7), then index 1, the first with a single
        // practice.
        assertEquals(listOf(3, 7, 1).map { all[it].question.questionId }, List(3) { p.submitNext() })
    }

    @Test
    fun searchRefusesAnEmptyKeywordHighlightsMatchesAndOpensAResult() {
        val s = category(R.id.tvCategoryANewPool).open(R.id.layoutSearch, SearchActivity::class.java)
        val rv = s.view(R.id.rv) as RecyclerView
        s.click(R.id.tvSearch)
        assertEquals("关键字不能为空", toast())
        assertEquals(0, rv.adapter!!.itemCount)

        (s.view(R.id.etSearchKeyword) as EditText).setText("频率")
        s.click(R.id.tvSearch)
        // Laying out at 320 px wide binds the result rows so that their views can be read.
        rv.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY))
        rv.layout(0, 0, 320, 5000)
        val qids = listOf("MC1-0002", "MC1-0008", "MC1-0015", "MC1-0024", "MC1-0025", "MC1-0026", "MC1-0027", "MC2-0005")
        val rows = qids.indices.map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(qids.size, rv.adapter!!.itemCount)
        assertEquals(qids.map { item("A", it).question.question }, rows.map { it.v<TextView>(R.id.tvQuestion).text.toString() })
        val marked = { v: View, id: Int ->
            (v.v<TextView>(id).text as Spanned).let { t -> t.getSpans(0, t.length, ForegroundColorSpan::class.java).map { t.substring(t.getSpanStart(it), t.getSpanEnd(it)) } }
        }
        // The first result contains the keyword twice in its question text, and each occurrence
        // gets its own colour span.
        assertEquals(listOf("频率", "频率"), marked(rows[0], R.id.tvQuestion))
        assertEquals(listOf<String>(), marked(rows[1], R.id.tvQuestion))
        // The second result matches only in one answer text, and that is where its span is.
        assertEquals(listOf("频率"), tvs.flatMap { marked(rows[1], it) })

        rows[2].tap()
        val r = follow(s, SearchResultActivity::class.java)
        // The tapped third row opens the result screen at 3 of 8, and next follows the search
        // order.
        assertEquals("当前题目：3 / 8", r.text(R.id.tvCurrentIndex))
        assertEquals("MC1-0015", r.qid())
        r.click(R.id.tvNext)
        assertEquals("MC1-0024", r.qid())
    }

    @Test
    fun collectingAQuestionWithANoteShowsItInTheNotesBook() {
        val cat = category(R.id.tvCategoryANewPool)
        // With no collected questions, the notes screen finishes at once with a toast.
        assertTrue(cat.open(R.id.tvNote, NoteOfCollectActivity::class.java).isFinishing)
        assertEquals("还没有笔记", toast())

        val s = cat.open(R.id.tvStudy, StudyActivity::class.java)
        assertEquals("收藏", s.text(R.id.tvNoteToggle))
        s.click(R.id.layoutNoteToggle)
        s.sheet("NoteEditFragment").run {
            // Delete is hidden when the question has no note yet.
            assertEquals(View.GONE, v<View>(R.id.tvDelete).visibility)
            v<EditText>(R.id.etNote).setText("频谱属于国家")
            v<View>(R.id.tvConfirm).tap()
        }
        assertEquals("已收藏：频谱属于国家", s.text(R.id.tvNoteToggle))
        item("A", "MC1-0001").run { assertTrue(isCollect); assertEquals("频谱属于国家", collectNote) }

        val n = cat.open(R.id.tvNote, NoteOfCollectActivity::class.java)
        assertEquals("当前题目：1 / 1", n.text(R.id.tvCurrentIndex))
        assertEquals("MC1-0001", n.qid())
        assertEquals("已收藏：频谱属于国家", n.text(R.id.tvNoteToggle))
        n.click(R.id.layoutNoteToggle)
        n.sheet("NoteEditFragment").v<View>(R.id.tvDelete).tap()
        assertEquals("收藏", n.text(R.id.tvNoteToggle))
        assertFalse(item("A", "MC1-0001").isCollect)
        // The removal holds after rotation: the study screen for the same question shows the
        // toggle without a note.
        assertEquals("收藏", studyRotatedWith(R.id.layoutNoteToggle).text(R.id.tvNoteToggle))
    }

    @Test
    fun randomAnswerMovesTheRightAndChosenAnswersWithTheirTexts() {
        // A question with three right answers; user answers are set to {0, 1} so that both index
        // sets must move with their texts.
        val item = items("A").first { it.correctAnswers.size == 3 }
        item.userAnswers = mutableSetOf(0, 1)
        // Compared as text sets, so a shuffle keeps the same answer texts and right and chosen
        // indices that point at the same texts.
        val texts = { listOf(item.answers.toSet(), item.correctAnswers.map(item.answers::get).toSet(), item.userAnswers.map(item.answers::get).toSet()) }
        val before = texts()
        val orders = mutableSetOf(item.answers)
        repeat(30) {
            item.randomAnswer()
            assertEquals(before, texts())
            orders += item.answers
        }
        assertEquals(4, before[0].size)
        // Thirty shuffles must produce at least one order other than the first.
        assertTrue(orders.size > 1)
    }

    @Test
    fun questionViewChoosesOneForSingleSeveralForMultiAndOnlyWhenAllowed() {
        val act = launch(CategoryActivity::class.java, Intent(app, CategoryActivity::class.java).putExtra("ARG_CATEGORY", "A"))
        val all = items("A")
        val single = all.first { it.isTypeSingleChoice() }
        val multi = all.first { !it.isTypeSingleChoice() }
        var changes = 0
        val qv = { item: QuestionItem, f: BooleanArray ->
            QuestionView(act).apply { setup(act.supportFragmentManager, f[0], f[1], f[2], f[3]) { changes++ }; update(item) }
        }
        val tapAll = { v: QuestionView, taps: List<Int> -> taps.forEach { v.v<View>(layouts[it]).tap() } }
        // The flags for practice, under which choosing is allowed.
        val practice = booleanArrayOf(true, false, true, true)

        val s = qv(single, practice)
        assertEquals("单选题", s.v<TextView>(R.id.tvQuestionType).text)
        // Taps 0 then 2 on a single-choice question, which leaves only {2}.
        tapAll(s, listOf(0, 2))
        assertEquals(setOf(2), single.userAnswers)
        val m = qv(multi, practice)
        assertEquals("多选题", m.v<TextView>(R.id.tvQuestionType).text)
        // Taps 0, 2, 3, 0 on a multi-choice question, so 0 is toggled off, leaving {2, 3}; the six
        // changes are the 2 + 4 taps.
        tapAll(m, listOf(0, 2, 3, 0))
        assertEquals(setOf(2, 3), multi.userAnswers)
        assertEquals(6, changes)

        // Under these two flag sets the taps change nothing and raise no callback.
        tapAll(qv(single, booleanArrayOf(true, true, false, false)), listOf(1))
        tapAll(qv(multi, booleanArrayOf(false, true, true, false)), listOf(1))
        assertEquals(setOf(2), single.userAnswers)
        assertEquals(setOf(2, 3), multi.userAnswers)
        assertEquals(6, changes)

        // One right and one wrong choice, so the record view must colour right, wrong and plain
        // answers.
        multi.userAnswers = mutableSetOf(multi.correctAnswers.first(), (0..3).first { it !in multi.correctAnswers })
        // The record view hides the show-answer toggle and colours right answers, wrongly chosen
        // ones and the rest differently.
        val record = qv(multi, booleanArrayOf(false, true, true, false))
        assertEquals(View.GONE, record.v<View>(R.id.layoutShowCorrectToggle).visibility)
        val colorOf = { i: Int -> record.v<TextView>(tvs[i]).currentTextColor }
        assertEquals(
            (0..3).map { act.getColor(if (it in multi.correctAnswers) R.color.color_answer_correct else if (it in multi.userAnswers) R.color.color_answer_wrong else R.color.color_foreground) },
            (0..3).map(colorOf)
        )
    }

    @Test
    fun startUpLoadsEachBankOnceIntoItsPool() {
        val banks = {
            listOf(true, false).flatMap { old ->
                Constants.isOldQuestionPool = old
                listOf("A", "B", "C").map { c -> items(c).let { listOf(it.size, it.count { q -> !q.isTypeSingleChoice() }) } }
            }
        }
        val configs = Constants.CATEGORY_OLD.run { listOf(A, B, C) } + Constants.CATEGORY_NEW.run { listOf(A, B, C) }
        val loaded = banks()
        // Old banks hold 30, 50 and 80 questions and new banks 40, 60 and 90, and each size and
        // multi-choice count matches its category config.
        assertEquals(listOf(30, 50, 80, 40, 60, 90), loaded.map { it[0] })
        assertEquals(configs.map { listOf(it.TOTAL_QUESTION_COUNT, it.EXAM_MULTI_CHOICE_QUESTION_COUNT) }, loaded)
        RadioWaveOldSQLiteOpenHelper.get().closeDB()
        RadioWaveSQLiteOpenHelper.get().closeDB()
        // After both databases are closed, app.onCreate loads the banks again; the new pool is
        // selected and the contents are unchanged.
        app.onCreate()
        assertFalse(Constants.isOldQuestionPool)
        assertEquals(loaded, banks())
    }
}
