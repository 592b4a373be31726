/*
 * Stores quiz questions in one SQLite table and reads them back. The table layout depends on
 * Constants.isOldQuestionPool: the old layout has no questionIdOld, paragraph or correctAnswers
 * columns. Inserts go through one of two private statement wrappers, each of which compiles an
 * INSERT and binds a Question under a fresh random id. Reads turn each cursor row into a Question
 * and then into a QuestionItem that carries the study state. Each method gets the writable
 * database from DBManager, and the flag must match the layout the table was created with, because
 * reads and inserts name columns that only one layout has.
 */
package com.cydevan.android.radiowave.repository.question

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import com.cydevan.android.radiowave.Constants
import com.cydevan.android.radiowave.DBManager
import com.cydevan.android.radiowave.common.L
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.UUID

class QuestionDAO {
    companion object {
        /**
         * Both create statements use this one name, and with IF NOT EXISTS, whichever runs first
         * fixes the layout; a later create with the other layout does nothing.
         */
        private const val TABLE_NAME = "t_question"
        private const val TAG = "QuestionDAO"

        /**
         * Only the question text and answers are required here; every progress and collect column
         * defaults to 0 or empty, so inserts can leave them out.
         */
        const val SQL_CREATE_TABLE_QUESTION_OLD_QUESTION_POOL = """
                CREATE TABLE IF NOT EXISTS $TABLE_NAME (
                    'id' TEXT PRIMARY KEY,
                    'questionId' TEXT NOT NULL,
                    'category' TEXT NOT NULL,
                    'question' TEXT NOT NULL,
                    'answer0' TEXT NOT NULL,
                    'answer1' TEXT NOT NULL,
                    'answer2' TEXT NOT NULL,
                    'answer3' TEXT NOT NULL,
                    'pic' TEXT DEFAULT '',
                    'wrongTime' REAL NOT NULL DEFAULT 0 ,
                    'wrongCount' INTEGER NOT NULL DEFAULT 0 ,
                    'correctCount' INTEGER NOT NULL DEFAULT 0,
                    'correctCountConsecutively' INTEGER NOT NULL DEFAULT 0,
                    'isWrong' INTEGER NOT NULL DEFAULT 0 ,
                    'isCollect' INTEGER NOT NULL DEFAULT 0,
                    'collectNote' TEXT NOT NULL DEFAULT '',
                    'collectTime' REAL NOT NULL DEFAULT 0
                )
            """

        /**
         * correctAnswers holds a JSON array of answer indices such as "[1,3]", written by the
         * new-pool insert wrapper and parsed in obtainQuestion.
         */
        const val SQL_CREATE_TABLE_QUESTION_NEW_QUESTION_POOL = """
                CREATE TABLE IF NOT EXISTS $TABLE_NAME (
                    'id' TEXT PRIMARY KEY,
                    'questionIdOld' TEXT NOT NULL,
                    'paragraph' TEXT NOT NULL,
                    'questionId' TEXT NOT NULL,
                    'category' TEXT NOT NULL,
                    'question' TEXT NOT NULL,
                    'correctAnswers' TEXT NOT NULL,
                    'answer0' TEXT NOT NULL,
                    'answer1' TEXT NOT NULL,
                    'answer2' TEXT NOT NULL,
                    'answer3' TEXT NOT NULL,
                    'pic' TEXT DEFAULT '',
                    'wrongTime' REAL NOT NULL DEFAULT 0 ,
                    'wrongCount' INTEGER NOT NULL DEFAULT 0 ,
                    'correctCount' INTEGER NOT NULL DEFAULT 0,
                    'correctCountConsecutively' INTEGER NOT NULL DEFAULT 0,
                    'isWrong' INTEGER NOT NULL DEFAULT 0 ,
                    'isCollect' INTEGER NOT NULL DEFAULT 0,
                    'collectNote' TEXT NOT NULL DEFAULT '',
                    'collectTime' REAL NOT NULL DEFAULT 0
                )
            """
    }

    /**
     * Created on first use; used only by obtainQuestion to parse correctAnswers.
     */
    private val gson: Gson by lazy { Gson() }

    /**
     * 插入题目到数据库
     * @param questions 题目列表
     */
    fun insert(questions: List<Question>) {
        L.d(TAG, "insert ${questions.size}")
        // The flag is checked for each question, and each one gets a newly compiled statement and
        // a new UUID id, so inserting the same question twice yields two rows.
        val db = DBManager.getDBHelper().writableDatabase
        // The batch commits only because setTransactionSuccessful is called before endTransaction.
        db.beginTransaction()
        questions.forEach {
            if (Constants.isOldQuestionPool) {
                InsertSQLiteStatementForOldQuestionPool(db).apply {
                    bindData(it)
                    this.get().executeInsert()
                    // The statement is used for a single insert and closed straight away to
                    // release it.
                    this.get().close()
                }
            } else {
                InsertSQLiteStatementForNewQuestionPool(db).apply {
                    bindData(it)
                    this.get().executeInsert()
                    this.get().close()
                }
            }
        }
        db.setTransactionSuccessful()
        db.endTransaction()
    }

    fun count(category: String): Int {
        L.i(TAG, "count $category")
        val db = DBManager.getDBHelper().writableDatabase
        // COUNT(*) always returns exactly one row, so the loop runs once; for example, a category
        // with 12 rows gives 12, and an unknown category gives 0.
        db.rawQuery(
            """SELECT COUNT(*) FROM $TABLE_NAME  WHERE category = ?""".trimMargin(),
            arrayOf(category)
        ).apply {
            var result = 0
            while (this.moveToNext()) {
                result = this.getInt(0)
            }
            this.close()
            return result
        }
    }

    fun select(category: String): List<QuestionItem> {
        L.i(TAG, "category $category")
        val db = DBManager.getDBHelper().writableDatabase
        // Selects every column because obtainQuestionItem reads both the question columns and the
        // progress columns; an unknown category gives an empty list.
        db.rawQuery(
            """SELECT * FROM $TABLE_NAME
WHERE category = ? """.trimMargin(),
            arrayOf(category)
        ).apply {
            val resultList = mutableListOf<QuestionItem>()
            while (this.moveToNext()) {
                resultList.add(this.obtainQuestionItem())
            }
            this.close()
            return resultList
        }
    }

    /**
     * Builds the Question first, then reads the progress columns from the same row; the integer
     * flags become true for any nonzero value, and answers are listed in fixed answer0..answer3
     * order.
     */
    private fun Cursor.obtainQuestionItem(): QuestionItem {
        return obtainQuestion().run {
            QuestionItem(
                id = getString(getColumnIndexOrThrow("id")),
                question = this,
                answers = listOf(answer0, answer1, answer2, answer3),
                correctAnswers = correctAnswers.toSet(),
                isWrong = getInt(getColumnIndexOrThrow("isWrong")) != 0,
                wrongCount = getInt(getColumnIndexOrThrow("wrongCount")),
                correctCount = getInt(getColumnIndexOrThrow("correctCount")),
                correctCountConsecutively = getInt(getColumnIndexOrThrow("correctCountConsecutively")),
                wrongTime = getLong(getColumnIndexOrThrow("wrongTime")),
                isCollect = getInt(getColumnIndexOrThrow("isCollect")) != 0,
                collectNote = getString(getColumnIndexOrThrow("collectNote")),
                collectTime = getLong(getColumnIndexOrThrow("collectTime"))
            )
        }
    }

    private fun Cursor.obtainQuestion(): Question {
        // The old layout has no correctAnswers column, so old mode sets it to [0] and uses empty
        // strings; new mode parses the stored JSON, e.g. "[2]" becomes listOf(2) and then
        // setOf(2).
        val (correctAnswers, questionIdOld, paragraph) =
            if (Constants.isOldQuestionPool) {
                Triple(
                    listOf(0),
                    "",
                    ""
                )
            } else {
                Triple(
                    gson
                        .fromJson<List<Int>>(
                            this.getString(this.getColumnIndexOrThrow("correctAnswers")),
                            object : TypeToken<List<Int>>() {}.type
                        ),
                    this.getString(this.getColumnIndexOrThrow("questionIdOld")),
                    this.getString(this.getColumnIndexOrThrow("paragraph"))
                )
            }
        return Question(
            questionIdOld = questionIdOld,
            paragraph = paragraph,
            category = this.getString(this.getColumnIndexOrThrow("category")),
            questionId = this.getString(this.getColumnIndexOrThrow("questionId")),
            question = this.getString(this.getColumnIndexOrThrow("question")),
            correctAnswers = correctAnswers.toSet(),
            answer0 = this.getString(this.getColumnIndexOrThrow("answer0")),
            answer1 = this.getString(this.getColumnIndexOrThrow("answer1")),
            answer2 = this.getString(this.getColumnIndexOrThrow("answer2")),
            answer3 = this.getString(this.getColumnIndexOrThrow("answer3")),
            pic = this.getString(this.getColumnIndexOrThrow("pic")),
        )
    }

    fun updateNote(id: String, isCollect: Boolean, collectNote: String = "") {
        L.d(TAG, "updateNote $id")
        // collectTime is the current millis when collecting and 0 when un-collecting; the note
        // replaces the stored one and is empty by default.
        val now = if (isCollect) System.currentTimeMillis() else 0L
        val db = DBManager.getDBHelper().writableDatabase
        db.execSQL(
            """UPDATE $TABLE_NAME
SET isCollect = ?, collectNote = ?, collectTime = ?
WHERE id = ?""".trimMargin(),
            arrayOf(isCollect, collectNote, now, id)
        )
    }

    /**
     * Each item is matched by its row id, and an id with no row updates nothing; the same
     * statement resets correctCountConsecutively to 0, so recording a wrong answer also ends the
     * streak.
     */
    fun updateWrong(questionItems: List<QuestionItem>) {
        L.d(TAG, "updateWrong count:${questionItems.size}")
        val db = DBManager.getDBHelper().writableDatabase
        db.beginTransaction()
        questionItems.forEach {
            db.execSQL(
                """UPDATE $TABLE_NAME
SET isWrong = ?, wrongCount = ?, wrongTime = ?, correctCountConsecutively = 0 
WHERE id = ?""".trimMargin(),
                arrayOf(it.isWrong, it.wrongCount, it.wrongTime, it.id)
            )
        }
        db.setTransactionSuccessful()
        db.endTransaction()
    }

    /**
     * Writes the counters exactly as the caller computed them and leaves the wrong-answer columns
     * unchanged.
     */
    fun updateCorrect(questionItems: List<QuestionItem>) {
        L.d(TAG, "updateCorrect count:${questionItems.size}")
        val db = DBManager.getDBHelper().writableDatabase
        db.beginTransaction()
        questionItems.forEach {
            db.execSQL(
                """UPDATE $TABLE_NAME
SET correctCount = ?, correctCountConsecutively = ?
WHERE id = ?""".trimMargin(),
                arrayOf(it.correctCount, it.correctCountConsecutively, it.id)
            )
        }
        db.setTransactionSuccessful()
        db.endTransaction()
    }

    /**
     * Rows are matched by category and questionId, not by id, because id is a random UUID made at
     * insert time.
     */
    fun importNotes(notes: List<Map<String, String>>, importTime: Long) {
        L.d(TAG, "importNotes count:${notes.size}")
        val db = DBManager.getDBHelper().writableDatabase
        db.beginTransaction()
        notes.forEach {
            // || appends the imported text to the existing note, so importing the same note twice
            // stores it twice; collectTime takes importTime only when it is still 0, so an earlier
            // collect time is kept.
            db.execSQL(
                """UPDATE $TABLE_NAME
SET isCollect = ?, 
    collectNote = collectNote || ?,
    collectTime = CASE
        WHEN collectTime = ?
        THEN ?
        ELSE collectTime
    END
WHERE category = ? AND questionId = ?""".trimMargin(),
                arrayOf(
                    true,
                    it["collectNote"] ?: "",
                    0,
                    importTime,
                    it["category"] ?: "",
                    it["questionId"] ?: ""
                )
            )
        }
        db.setTransactionSuccessful()
        db.endTransaction()
    }

    /**
     * Binds nine columns to match the old layout; the progress and collect columns fall back to
     * their defaults of 0 or empty.
     */
    private class InsertSQLiteStatementForOldQuestionPool(db: SQLiteDatabase) {
        /**
         * SQLite 插入数据
         */
        private val insertSQL = """
                INSERT INTO $TABLE_NAME (id, questionId, category, question, answer0, answer1, answer2, answer3, pic)
                VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
            """
        private val sqliteStatement = db.compileStatement(insertSQL)

        /**
         * 绑定数据
         */
        fun bindData(question: Question) {
            // Clears any earlier bindings before all nine parameters are set again.
            sqliteStatement.clearBindings()
            sqliteStatement.bindString(1, UUID.randomUUID().toString())
            sqliteStatement.bindString(2, question.questionId)
            sqliteStatement.bindString(3, question.category)
            sqliteStatement.bindString(4, question.question)
            sqliteStatement.bindString(5, question.answer0)
            sqliteStatement.bindString(6, question.answer1)
            sqliteStatement.bindString(7, question.answer2)
            sqliteStatement.bindString(8, question.answer3)
            sqliteStatement.bindString(9, question.pic)
        }

        /**
         * Gives insert access to the compiled statement so it can run executeInsert and then close
         * it.
         */
        fun get(): SQLiteStatement {
            return sqliteStatement
        }
    }

    /**
     * Binds twelve columns to match the new layout, and also writes questionIdOld, paragraph and
     * correctAnswers.
     */
    private class InsertSQLiteStatementForNewQuestionPool(db: SQLiteDatabase) {
        /**
         * SQLite 插入数据
         */
        private val insertSQL = """
                INSERT INTO $TABLE_NAME (id, questionIdOld, paragraph, questionId, category, question, correctAnswers, answer0, answer1, answer2, answer3, pic)
                VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
            """
        private val sqliteStatement = db.compileStatement(insertSQL)

        /**
         * 绑定数据
         */
        fun bindData(question: Question) {
            sqliteStatement.clearBindings()
            sqliteStatement.bindString(1, UUID.randomUUID().toString())
            sqliteStatement.bindString(2, question.questionIdOld)
            sqliteStatement.bindString(3, question.paragraph)
            sqliteStatement.bindString(4, question.questionId)
            sqliteStatement.bindString(5, question.category)
            sqliteStatement.bindString(6, question.question)
            // Gson writes the set as a JSON array, e.g. setOf(1,3) becomes "[1,3]", the form
            // obtainQuestion parses back.
            sqliteStatement.bindString(7, gson.toJson(question.correctAnswers))
            sqliteStatement.bindString(8, question.answer0)
            sqliteStatement.bindString(9, question.answer1)
            sqliteStatement.bindString(10, question.answer2)
            sqliteStatement.bindString(11, question.answer3)
            sqliteStatement.bindString(12, question.pic)
        }

        companion object {
            /**
             * The class is nested, not inner, so it cannot reach the outer instance's gson and
             * keeps its own lazily created instance.
             */
            private val gson by lazy { Gson() }
        }

        /**
         * Like the old-pool wrapper, this returns the same compiled statement, which insert
         * executes once and then closes.
         */
        fun get(): SQLiteStatement {
            return sqliteStatement
        }
    }
}
