/*
 * Runs the exam, exam record, wrong-book, notes-book and note CSV export and import flows end to
 * end on real screens. Tests reach their states quickly by writing counters, flags and times
 * straight into t_question or by inserting records through ExamManager. They then check what the
 * screens show, through option text, colours, check icons, dialogs and paywall hints, and what the
 * repositories store afterward. Each question is identified by the id prefixed to its stem.
 */
package com.cydevan.android.radiowave

import android.app.Activity
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.cydevan.android.radiowave.common.DeviceUtils
import com.cydevan.android.radiowave.repository.exam.ExamManager
import com.cydevan.android.radiowave.repository.exam.ExamRecord
import com.cydevan.android.radiowave.repository.exam.ExamSnapshotHelper
import com.cydevan.android.radiowave.repository.question.Question
import com.cydevan.android.radiowave.repository.question.QuestionItem
import com.cydevan.android.radiowave.repository.question.QuestionManager
import com.cydevan.android.radiowave.view.CategoryActivity
import com.cydevan.android.radiowave.view.ExamActivity
import com.cydevan.android.radiowave.view.ExamRecordActivity
import com.cydevan.android.radiowave.view.ExamRecordsActivity
import com.cydevan.android.radiowave.view.ExportActivity
import com.cydevan.android.radiowave.view.MainActivity
import com.cydevan.android.radiowave.view.NoteOfCollectActivity
import com.cydevan.android.radiowave.view.NoteOfWrongActivity
import com.cydevan.android.radiowave.view.StudyActivity
import com.google.gson.Gson
import org.apache.commons.csv.CSVFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Calendar
import androidx.appcompat.app.AlertDialog as XAlertDialog

class ExamAndNotesTest : AppTestBase() {

    /**
     * Indexed by option position 0 to 3, like QuestionView's rows.
     */
    private val opts = listOf(R.id.tvAnswer0, R.id.tvAnswer1, R.id.tvAnswer2, R.id.tvAnswer3)
    private val checks = listOf(R.id.ivAnswer0, R.id.ivAnswer1, R.id.ivAnswer2, R.id.ivAnswer3)
    private val rows = listOf(R.id.layoutAnswer0, R.id.layoutAnswer1, R.id.layoutAnswer2, R.id.layoutAnswer3)

    /**
     * Raw SQL on the helper DBManager returns, used to build orders and counts the UI would need
     * many steps to reach.
     */
    private fun sql(s: String, vararg args: Any) = DBManager.getDBHelper().writableDatabase.execSQL(s, arrayOf(*args))

    private fun category(c: String, old: Boolean = false): CategoryActivity {
        // Set before launch because CategoryActivity reads the pool flag when it builds its title.
        Constants.isOldQuestionPool = old
        return launch(CategoryActivity::class.java, Intent(app, CategoryActivity::class.java).putExtra("ARG_CATEGORY", c))
    }

    /**
     * Clicks the view, then asserts the class of the screen it started and launches that screen.
     */
    private fun <T : Activity> open(from: Activity, id: Int, cls: Class<T>): T {
        from.click(id)
        return follow(from, cls)
    }

    /**
     * QuestionView writes the stem as "id text", so the id is everything before the first space.
     */
    private fun qid(a: Activity) = a.text(R.id.tvQuestion).substringBefore(" ")

    /** The options shown right for the question on screen, from the bank. */
    private fun right(a: Activity, bank: Map<String, QuestionItem>): Set<Int> {
        // Options may be shown in an order different from the bank's, so right positions are found
        // by text. Each shown option, minus its "A. " prefix, is compared with the bank's right
        // answer texts, so a right text shown as "C. text" gives position 2.
        val q = bank[qid(a)]!!
        val texts = q.correctAnswers.map { q.answers[it] }
        return opts.indices.filter { a.text(opts[it]).substring(3) in texts }.toSet()
    }

    /**
     * For a single-choice question the last tap wins.
     */
    private fun choose(a: Activity, picks: Iterable<Int>) = picks.forEach { a.click(rows[it]) }

    /** Per option: V right+chosen, R right, X chosen wrong, o chosen, . other. */
    private fun marks(a: Activity) = opts.indices.joinToString("") { i ->
        val color = (a.view(opts[i]) as TextView).currentTextColor
        // True when the check icon was created from the checked drawable.
        val on = shadowOf((a.view(checks[i]) as ImageView).drawable).createdFromResId == R.drawable.ic_check_checked
        // Colour is tested first, so a right option reads V or R whether or not it is checked.
        // ".XR." means B was chosen wrong and C is right but not chosen.
        when {
            color == a.getColor(R.color.color_answer_correct) -> if (on) "V" else "R"
            color == a.getColor(R.color.color_answer_wrong) -> "X"
            on -> "o"
            else -> "."
        }
    }

    /**
     * The newest dialog, which these tests treat as an AppCompat AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as XAlertDialog
    private fun XAlertDialog.title() = findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
    private fun XAlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()
    /**
     * Idles again after the tap so any dialog the press opens is shown.
     */
    private fun XAlertDialog.press(which: Int) = getButton(which).tap().also { idle() }

    /**
     * Opens the sort chooser and clicks item which in its list.
     */
    private fun sortBy(a: Activity, which: Int) {
        a.click(R.id.tvSort)
        dialog().listView.performItemClick(null, which, 0)
        idle()
    }

    /**
     * The paywall's hint text, or null when no PaywallFragment is shown.
     */
    private fun paywall(a: AppCompatActivity) =
        a.supportFragmentManager.findFragmentByTag("PaywallFragment")?.view?.findViewById<TextView>(R.id.tvHint)?.text?.toString()

    /**
     * Works only for rows the RecyclerView has laid out.
     */
    private fun row(rv: RecyclerView, i: Int) = rv.findViewHolderForAdapterPosition(i)!!.itemView

    private fun examIntent() = Intent(app, ExamActivity::class.java).putExtra("ARG_CATEGORY", "A")

    @Test
    fun examIsDrawnHandedInScoredRecordedAndCounted() {
        val cat = category("A")
        val cfg = Constants.CATEGORY_MAP["A"]
        val bank = QuestionManager.select("A").associateBy { it.question.questionId }
        val exam = open(cat, R.id.tvExam, ExamActivity::class.java)
        assertEquals("A类题库模拟考试", exam.text(R.id.tvTitleBarTitle))
        val ids = mutableListOf<String>()
        val rightIds = mutableSetOf<String>()
        var singles = 0
        var multis = 0
        // Answers every question in a fixed pattern that yields 26 right single-choice and 4 right
        // multi-choice questions, 30 in total.
        for (i in 0 until cfg.EXAM_QUESTION_COUNT) {
            assertEquals("第 ${i + 1} 题", exam.text(R.id.tvQuestionIndex))
            ids += qid(exam)
            val r = right(exam, bank)
            val wrong = opts.indices.first { it !in r }
            // Multi-choice questions, in order: four answered right, then one missing a right
            // option, one with an extra wrong option, and one tapped twice so nothing stays
            // chosen; the rest are left blank. That makes 6 multi-choice questions answered.
            val ok = if (exam.text(R.id.tvQuestionType) == "多选题") when (multis++) {
                in 0..3 -> true.also { choose(exam, r) }
                4 -> false.also { choose(exam, r.drop(1)) }         // a right one missing
                5 -> false.also { choose(exam, r + wrong) }         // a wrong one more
                6 -> false.also { choose(exam, listOf(wrong, wrong)) } // chosen, taken back
                else -> false
            } else when (singles++) {
                in 0..25 -> true.also { choose(exam, r) }
                // Single-choice questions: 26 right, then two where a wrong tap replaces the right
                // one; the rest are left blank. 28 singles plus 6 multis answered gives "34/40".
                26, 27 -> false.also { choose(exam, r + wrong) }    // second pick replaces the first
                else -> false
            }
            if (ok) rightIds += ids.last()
            // The last question has no next step.
            if (i < cfg.EXAM_QUESTION_COUNT - 1) exam.click(R.id.tvNext)
        }
        // The pattern needs at least 28 single-choice and 7 multi-choice questions; this checks
        // that the paper's mix equals the category config.
        assertEquals(cfg.EXAM_SINGLE_CHOICE_QUESTION_COUNT to cfg.EXAM_MULTI_CHOICE_QUESTION_COUNT, singles to multis)
        // No question is drawn twice.
        assertEquals(40, ids.toSet().size)
        assertEquals("34/40", exam.text(R.id.tvAnsweredCount))

        // Handing in takes two dialogs, the confirmation and then the score, after which the exam
        // closes and opens its record.
        exam.click(R.id.tvSubmit)
        assertEquals("确认交卷吗", dialog().title())
        dialog().press(BUTTON_POSITIVE)
        assertEquals("您答对了30道题", dialog().message())
        dialog().press(BUTTON_POSITIVE)
        assertTrue(exam.isFinishing)

        val record = follow(exam, ExamRecordActivity::class.java)
        // 30 right reaches the qualifying count of 30, so the exam passes.
        assertEquals("🥳合格", record.text(R.id.tvExamResult))
        assertEquals("30" to "30", record.text(R.id.tvExamScore) to record.text(R.id.tvExamQualifiedCount))
        // The first question was answered right: only one option is marked, right and checked.
        assertEquals("V", marks(record).replace(".", ""))
        // The 27th question is expected to be the first single-choice question answered wrong,
        // with one right option unchosen and one wrong option chosen.
        repeat(26) { record.click(R.id.tvNext) }
        assertEquals("RX", marks(record).replace(".", "").toList().sorted().joinToString(""))

        // Exactly one record is stored, keeping the paper's question order.
        val saved = ExamManager.selectByCategory("A").single()
        assertEquals(30, saved.score)
        assertEquals(ids, saved.questionItems.map { it.question.questionId })
        // Every question of category A is checked. Each one answered right has one correct answer
        // and is not in the wrong book. Every other one, unanswered included, has one wrong answer
        // and is in the wrong book.
        QuestionManager.select("A").forEach {
            val ok = it.question.questionId in rightIds
            assertEquals(it.question.questionId, listOf(if (ok) 1 else 0, if (ok) 0 else 1, !ok),
                listOf(it.correctCount, it.wrongCount, it.isWrong))
        }
    }

    @Test
    fun examResumesFromItsSnapshotAndHandsInAtTimeUp() {
        Constants.isOldQuestionPool = false
        val bank = QuestionManager.select("A").associateBy { it.question.questionId }
        var c = Robolectric.buildActivity(ExamActivity::class.java, examIntent()).setup()
        var exam = c.get()
        // Reads each question's id and option texts by stepping forward, so the whole paper can be
        // compared after a restore. It leaves the exam on the last question.
        fun paper() = (0 until 40).map { i ->
            (listOf(qid(exam)) + opts.map { exam.text(it) }).joinToString("|").also { if (i < 39) exam.click(R.id.tvNext) }
        }
        // Parses "h小时 m分 s秒" into seconds, so 0, 40 and 00 give 2400. Returns null until the label
        // matches.
        fun secondsLeft() = Regex("(\\d+)小时 (\\d+)分 (\\d+)秒").find(exam.text(R.id.tvTimeLeft))
            ?.destructured?.let { (h, m, s) -> h.toInt() * 3600 + m.toInt() * 60 + s.toInt() }
        // Switches the answer card on or off and returns its grid, asserting that the grid is
        // shown only when on.
        fun card(on: Boolean = true): RecyclerView {
            (exam.view(R.id.swtIsShowAnswerCard) as CompoundButton).isChecked = on
            idle()
            return (exam.view(R.id.rvIndex) as RecyclerView).also { assertEquals(on, it.visibility == View.VISIBLE) }
        }
        val r0 = right(exam, bank)
        choose(exam, r0)
        // Taken after the first question is answered, so the restored paper must match it, options
        // included.
        val before = paper()
        val rv = card()
        // An answered cell is coloured; an unanswered one has no background.
        assertEquals(exam.getColor(R.color.color_answered), (row(rv, 0).findViewById<View>(R.id.textNumber)!!.background as ColorDrawable).color)
        assertNull(row(rv, 1).findViewById<View>(R.id.textNumber)!!.background)
        // Tapping a card cell jumps to that question.
        row(rv, 2).tap()
        assertEquals("第 3 题", exam.text(R.id.tvQuestionIndex))
        // Waits for the countdown to fall to 2398 seconds or less.
        waitUntil { (secondsLeft() ?: 9999) <= 2398 }
        val left = secondsLeft()!!
        // Destroying the activity leaves only the saved snapshot to restore from.
        c.pause().stop().destroy()

        c = Robolectric.buildActivity(ExamActivity::class.java, examIntent()).setup()
        exam = c.get()
        waitUntil { secondsLeft() != null }
        // The restored countdown is lower than before, by less than 30 seconds.
        assertTrue("$left → ${secondsLeft()}", secondsLeft()!! in left - 30 until left)
        assertEquals("第 3 题", exam.text(R.id.tvQuestionIndex))
        assertEquals("1/40", exam.text(R.id.tvAnsweredCount))
        row(card(), 0).tap()
        // The first question's choices come back checked, with no colours, since answers are
        // hidden.
        assertEquals(opts.indices.joinToString("") { if (it in r0) "o" else "." }, marks(exam))
        card(false) // a shown card is rebuilt on every step: slow
        // The same paper comes back, in the same option order.
        assertEquals(before, paper())

        c.pause().stop().destroy()
        val s = ExamSnapshotHelper.load("A")!!
        // The snapshot is rewritten with the exam duration less 1000; the test then expects time
        // to run out while the hand-in confirmation is open.
        ExamSnapshotHelper.save("A", s.questionItems, s.index, Constants.CATEGORY_MAP["A"].EXAM_DURATION - 1000)
        c = Robolectric.buildActivity(ExamActivity::class.java, examIntent()).setup()
        exam = c.get()
        // Simulates leaving the app and coming back, giving the clock 300 ms.
        fun leaveAndReturn() = c.pause().resume().also { Thread.sleep(300); idle() }
        fun shown(title: String) = ShadowDialog.getShownDialogs().map { it as XAlertDialog }.filter { it.title() == title }
        exam.click(R.id.tvSubmit) // the time runs out while the hand-in is being confirmed
        waitUntil { shown("时间到了").isNotEmpty() }
        leaveAndReturn()
        // After returning, both dialogs are shown, each once; the hand-in confirmation is pressed
        // first, then the time-up dialog.
        shown("确认交卷吗").single().press(BUTTON_POSITIVE)
        leaveAndReturn()
        shown("时间到了").single().press(BUTTON_POSITIVE)
        // Only the first question was answered, and it was answered right.
        assertEquals("您答对了1道题", dialog().message())
        // Declining on the score dialog leads to an exit confirmation; declining there too closes
        // the exam without opening a record.
        dialog().press(BUTTON_NEGATIVE)
        assertEquals("确认退出考试吗？", dialog().title())
        dialog().press(BUTTON_NEGATIVE)
        assertTrue(exam.isFinishing)
        assertNull(nextStarted(exam))
        // The snapshot is gone and the record is stored.
        assertNull(ExamSnapshotHelper.load("A"))
        assertEquals(1, ExamManager.selectByCategory("A").single().score)
    }

    @Test
    fun recordsListAveragesOpensTwoAndPaywallsTheThird() {
        val cat = category("A")
        // With no records there is a toast and an empty list.
        val none = open(cat, R.id.tvExamRecord, ExamRecordsActivity::class.java)
        idle()
        assertEquals("还没有记录", toast())
        assertEquals(0, (none.view(R.id.rv) as RecyclerView).adapter!!.itemCount)

        val items = QuestionManager.select("A").take(2)
        val now = System.currentTimeMillis()
        // Calendar months start at 0, so 4 is May, shown as 2020-05-01 08:00.
        val y2020 = Calendar.getInstance().apply { set(2020, 4, 1, 8, 0) }.timeInMillis
        // Durations are in ms: 5,400,000 is 1 h 30 min, 1,200,000 is 20 min, 600,000 is 10 min.
        // Average score is (36 + 30 + 29) / 3 = 31 by integer division. Average time is 7,200,000
        // / 3 = 2,400,000 ms, which is 40 min.
        ExamManager.insert(ExamRecord("r1", "A", 36, 5_400_000, y2020, items))
        ExamManager.insert(ExamRecord("r2", "A", 30, 1_200_000, now - 60_000, items))
        ExamManager.insert(ExamRecord("r3", "A", 29, 600_000, now, items))
        val list = open(cat, R.id.tvExamRecord, ExamRecordsActivity::class.java)
        assertEquals("A类试卷共 40 题，达标线 30 题\n进行模拟考试 3 次, 平均答对 31 题，平均用时  40分00秒 ", list.text(R.id.tvExamResultHint))
        val rv = list.view(R.id.rv) as RecyclerView
        // Rows are newest first, so r3 is at position 0 and r1 at position 2.
        val shown = (0..2).map { i -> listOf(R.id.tvResult, R.id.tvScore, R.id.tvDuration, R.id.tvTime).map { row(rv, i).findViewById<TextView>(it)!!.text.toString() } }
        // 29 is below the qualifying line of 30.
        assertEquals(listOf("😭", "29", "10分00秒"), shown[0].take(3))
        // A record from now shows month, day and time; the 2020 record also shows its year.
        assertTrue(shown[0][3], shown[0][3].matches(Regex("\\d\\d-\\d\\d \\d\\d:\\d\\d")))
        assertEquals(listOf("🥳", "36", "1小时30分00秒", "2020-05-01 08:00"), shown[2])

        // The first two rows open their records; the third opens nothing and shows the paywall.
        for ((i, result) in listOf("😭不合格", "🥳合格").withIndex()) {
            row(rv, i).tap()
            val record = follow(list, ExamRecordActivity::class.java)
            assertEquals(result, record.text(R.id.tvExamResult))
            assertEquals(shown[i][1], record.text(R.id.tvExamScore))
            assertEquals("⏱️ ${shown[i][2]}", record.text(R.id.tvDuration))
        }
        row(rv, 2).tap()
        assertNull(nextStarted(list))
        assertEquals("[基础版]只能查看前2次记录", paywall(list))
    }

    @Test
    fun wrongBookSortsFourWaysDeletesAndPaywallsTheSixth() {
        val cat = category("A")
        // With no wrong questions there is a toast and the screen closes.
        val none = open(cat, R.id.tvWrong, NoteOfWrongActivity::class.java)
        idle()
        assertEquals("还没有错题", toast())
        assertTrue(none.isFinishing)

        val q = QuestionManager.select("A").take(6).map { it.question.questionId }
        // Each pair is (wrongCount, correctCount) for one question, and times gives its wrongTime.
        // Error rate is wrong / (wrong + correct), so (3, 1) gives 0.75.
        val counts = listOf(1 to 0, 3 to 3, 2 to 0, 3 to 1, 1 to 1, 2 to 2)
        val times = listOf(600, 100, 500, 300, 200, 400)
        q.forEachIndexed { i, id ->
            sql("UPDATE t_question SET isWrong = 1, wrongCount = ?, correctCount = ?, wrongTime = ? WHERE category = 'A' AND questionId = ?",
                counts[i].first, counts[i].second, times[i], id)
        }
        var book = open(cat, R.id.tvWrong, NoteOfWrongActivity::class.java)
        fun seq() = (0..4).map { i -> q.indexOf(qid(book)).also { if (i < 4) book.click(R.id.tvNext) } }
        assertEquals("排序：答错时间⬇️", book.text(R.id.tvSort))
        // Newest wrong first: times 600, 500, 400, 300 and 200 give questions 0, 2, 5, 3 and 4.
        assertEquals(listOf(0, 2, 5, 3, 4), seq())
        // The sixth question is behind the paywall, and the index stays at 5.
        book.click(R.id.tvNext)
        assertEquals("[基础版]错题本只能查看前5题", paywall(book))
        assertEquals("当前题目：5 / 6", book.text(R.id.tvCurrentIndex))
        // By count: among count 3, question 3 (rate 0.75) comes before 1 (0.5); among count 2,
        // question 2 (1.0) comes before 5 (0.5). By rate: at 1.0, question 2 (count 2) comes
        // before 0 (count 1); at 0.5, questions 1, 5 and 4 follow by count 3, 2 and 1.
        for ((which, label, order) in listOf(
            Triple(1, "答错时间⬆️", listOf(1, 4, 3, 5, 2)),
            Triple(2, "答错次数⬇️", listOf(3, 1, 2, 5, 0)), // ties by rate
            Triple(0, "答错时间⬇️", listOf(0, 2, 5, 3, 4)),
            Triple(3, "错误率⬇️", listOf(2, 0, 3, 1, 5))    // ties by count
        )) {
            sortBy(book, which)
            assertEquals("排序：$label", book.text(R.id.tvSort))
            assertEquals(order, seq())
        }

        // The book now shows question 5, whose wrongCount is 2.
        assertEquals("答错次数：2", book.text(R.id.tvWrongCount))
        book.click(R.id.tvDelete)
        assertEquals("删除错题吗？", dialog().title())
        dialog().press(BUTTON_POSITIVE)
        // Delete is hidden for the removed question.
        assertEquals(View.GONE, book.view(R.id.tvDelete).visibility)
        book = open(cat, R.id.tvWrong, NoteOfWrongActivity::class.java)
        assertEquals("当前题目：1 / 5", book.text(R.id.tvCurrentIndex))
        // Question 5 is gone, and the rest keep the default newest-first order.
        assertEquals(listOf(0, 2, 3, 4, 1), seq())
    }

    @Test
    fun notesBookListsCollectedQuestionsByTimeBothWays() {
        val cat = category("A")
        val none = open(cat, R.id.tvNote, NoteOfCollectActivity::class.java)
        idle()
        assertEquals("还没有笔记", toast())
        assertTrue(none.isFinishing)

        // Collects one question through the study screen's note toggle and bottom sheet, found
        // under the tag QuestionView uses.
        val study = open(cat, R.id.tvStudy, StudyActivity::class.java)
        val starred = qid(study)
        study.click(R.id.layoutNoteToggle)
        val edit = study.supportFragmentManager.findFragmentByTag("NoteEditFragment")!!.requireView()
        edit.findViewById<EditText>(R.id.etNote)!!.setText("要背")
        edit.findViewById<View>(R.id.tvConfirm)!!.tap()
        assertEquals("已收藏：要背", study.text(R.id.tvNoteToggle))

        val q = QuestionManager.select("A").map { it.question.questionId }.filter { it != starred }.take(5)
        // Five more questions are collected with collectTime 1000 to 5000, all older than the one
        // just collected.
        q.forEachIndexed { i, id ->
            sql("UPDATE t_question SET isCollect = 1, collectNote = 'n', collectTime = ? WHERE category = 'A' AND questionId = ?", (i + 1) * 1000, id)
        }
        val book = open(cat, R.id.tvNote, NoteOfCollectActivity::class.java)
        fun seq() = (0..4).map { i -> qid(book).also { if (i < 4) book.click(R.id.tvNext) } }
        assertEquals("排序：添加时间⬇️", book.text(R.id.tvSort))
        // Newest first: the question collected now, then the last four of q; the fifth is behind
        // the paywall.
        assertEquals(listOf(starred) + q.reversed().take(4), seq())
        book.click(R.id.tvNext)
        assertEquals("[基础版]笔记本只能查看前5题", paywall(book))
        sortBy(book, 1)
        assertEquals("排序：添加时间⬆️", book.text(R.id.tvSort))
        // Oldest first: q in order, with the question collected now in sixth place.
        assertEquals(q, seq())
    }

    @Test
    fun notesExportToCsvAndImportMergesThem() {
        Constants.isOldQuestionPool = false
        val b = QuestionManager.select("B").take(3).map { it.question }
        // The first note holds a comma and quotes to test CSV quoting.
        val notes = listOf("天线, \"增益\"", "记住")
        val note = "UPDATE t_question SET isCollect = 1, collectNote = ?, collectTime = ? WHERE category = ? AND questionId = ?"
        sql(note, notes[0], 0, "B", b[0].questionId)
        sql(note, notes[1], 0, "B", b[1].questionId)
        // Adds a collected B question without a note and a collected question in category A;
        // neither is expected in the B export.
        sql(note, "", 0, "B", b[2].questionId)
        sql(note, "A类的", 0, "A", QuestionManager.select("A")[0].question.questionId)

        val main = launch(MainActivity::class.java)
        // The second tab holds export and import.
        main.click(R.id.tabItem2)
        val export = open(main, R.id.tvExport, ExportActivity::class.java)
        assertEquals("外部存储「下载」文件夹\n${DeviceUtils.getExtStorageDir()}", export.text(R.id.tvFilePath))
        val picker = export.view(R.id.picker) as NumberPicker
        // NumberPicker does not call its listener when value is set in code, so the test calls it.
        // Value 1 selects category B, as the file name shows.
        picker.value = 1
        shadowOf(picker).onValueChangeListener.onValueChange(picker, 0, 1)
        export.findViewById<EditText>(R.id.etFileName)!!.setText("备份")
        assertEquals("电波浪APP笔记-B类题目-备份.csv", export.text(R.id.tvFileName))
        export.click(R.id.tvConfirm)
        assertEquals("导出完成", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)

        val file = File(DeviceUtils.getExtStorageDir(), "电波浪APP笔记-B类题目-备份.csv")
        // The first row is taken as the header.
        val csv = file.reader().use { r ->
            CSVFormat.DEFAULT.builder().setHeader().setSkipHeaderRecord(true).build().parse(r).let { it.headerNames to it.records }
        }
        assertEquals(listOf("category", "questionId", "question", "answer0", "answer1", "answer2", "answer3", "collectNote"), csv.first)
        // Only the two B questions with notes are exported, and the quoted note reads back
        // unchanged.
        assertEquals((0..1).map { listOf("B", b[it].questionId, b[it].question, b[it].answer0, b[it].answer3, notes[it]) },
            csv.second.map { r -> listOf("category", "questionId", "question", "answer0", "answer3", "collectNote").map { r[it] } })

        // Clears B's notes, then gives the second question a note and time of its own.
        sql("UPDATE t_question SET isCollect = 0, collectNote = '', collectTime = 0 WHERE category = 'B'")
        sql(note, "旧", 123, "B", b[1].questionId)
        main.click(R.id.tvImport)
        val pick = nextStarted(main)!!
        // Import asks for a text document; the result returned is the exported file.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT to "text/*", pick.action to pick.type)
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
        assertEquals("导入完成", dialog().title())
        val after = QuestionManager.select("B").take(3)
        // After merging, a new note is copied as is, an existing note keeps its text with the
        // imported note appended, and a question without an exported note stays uncollected.
        assertEquals(listOf(true to notes[0], true to "旧" + notes[1], false to ""), after.map { it.isCollect to it.collectNote })
        // The newly collected question gets a fresh collectTime, while the existing one keeps 123.
        assertTrue(after[0].collectTime > 0)
        assertEquals(123L, after[1].collectTime)
    }

    @Test
    fun oldPoolRecordsOfBothFormatsReopenWithTheirAnswers() {
        Constants.isOldQuestionPool = true
        // Works in the old pool, using the first two A questions.
        val (q1, q2) = QuestionManager.select("A").map { it.question }
        // Builds an item in the older record format, with one correctAnswer index and one nullable
        // userAnswer index into its own answers list.
        fun legacy(q: Question, answers: List<String>, right: Int, user: Int?) = mapOf(
            "id" to q.questionId, "answers" to answers, "correctAnswer" to right, "userAnswer" to user,
            "question" to with(q) { mapOf("category" to category, "questionId" to questionId, "question" to question,
                "answer0" to answer0, "answer1" to answer1, "answer2" to answer2, "answer3" to answer3, "pic" to pic) },
            "wrongTime" to 0, "wrongCount" to 0, "correctCount" to 0, "correctCountConsecutively" to 0,
            "isWrong" to false, "isCollect" to false, "collectNote" to "", "collectTime" to 0)
        val legacy = Gson().toJson(listOf(
            legacy(q1, listOf(q1.answer1, q1.answer2, q1.answer0, q1.answer3), 2, 1),
            legacy(q2, listOf(q2.answer0, q2.answer1, q2.answer2, q2.answer3), 0, null)))
        // Inserted directly, with the JSON list as content.
        sql("INSERT INTO t_exam_record (id, category, score, timeSpent, createTime, content) VALUES ('legacy', 'A', 0, 60000, ?, ?)",
            System.currentTimeMillis(), legacy)
        fun reopen(id: String) = launch(ExamRecordActivity::class.java, Intent(app, ExamRecordActivity::class.java).putExtra("ARG_ID", id))
        val old = reopen("legacy")
        assertEquals("😭不合格" to "0", old.text(R.id.tvExamResult) to old.text(R.id.tvExamScore))
        assertEquals("${q1.questionId} ${q1.question}", old.text(R.id.tvQuestion))
        assertEquals("C. ${q1.answer0}", old.text(R.id.tvAnswer2))
        // B was chosen wrong, and C is right.
        assertEquals(".XR.", marks(old))
        old.click(R.id.tvNext)
        // The unanswered question shows only its right option.
        assertEquals("R...", marks(old))
        // When read back, the single indexes become sets, and a null user answer becomes an empty
        // set.
        assertEquals(listOf(setOf(2) to setOf(1), setOf(0) to setOf()),
            ExamManager.select("legacy")!!.questionItems.map { it.correctAnswers to it.userAnswers })

        val items = QuestionManager.select("A").take(2).onEach { it.randomAnswer() }
        items[0].userAnswers = items[0].correctAnswers.toMutableSet()
        // A wrong pick: the index after the single right one, wrapping from D back to A.
        items[1].userAnswers = mutableSetOf((items[1].correctAnswers.single() + 1) % 4)
        ExamManager.insert(ExamRecord("now", "A", 1, 60_000, System.currentTimeMillis(), items))
        // A record in the current format keeps option order, right set and user set through a save
        // and load.
        assertEquals(items.map { Triple(it.answers, it.correctAnswers, it.userAnswers) },
            ExamManager.select("now")!!.questionItems.map { Triple(it.answers, it.correctAnswers, it.userAnswers) })
        val now = reopen("now")
        assertEquals(opts.indices.joinToString("") { if (it in items[0].correctAnswers) "V" else "." }, marks(now))
        now.click(R.id.tvNext)
        // Right options show R, and the chosen wrong one shows X.
        assertEquals(opts.indices.joinToString("") { if (it in items[1].correctAnswers) "R" else if (it in items[1].userAnswers) "X" else "." }, marks(now))
    }
}
