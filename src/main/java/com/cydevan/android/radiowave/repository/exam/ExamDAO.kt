/*
 * Saves and loads exam records in one SQLite table, one row per exam, with the question items kept
 * as a Gson JSON array in the content column. Each insert call compiles a fresh insert statement,
 * binds it, executes it and then closes it. Both queries pass each cursor row to obtainExamRecord,
 * which reads the scalar columns by name and parses the JSON. When the old question pool is
 * active, it also turns legacy single-answer items into the current item format.
 */
package com.cydevan.android.radiowave.repository.exam

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement

import com.cydevan.android.radiowave.Constants
import com.cydevan.android.radiowave.DBManager
import com.cydevan.android.radiowave.common.L
import com.cydevan.android.radiowave.repository.question.Question
import com.cydevan.android.radiowave.repository.question.QuestionItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal class ExamDAO {

    companion object {
        private val TAG = ExamDAO::class.simpleName ?: "ExamDAO"
        private const val TABLE_NAME = "t_exam_record"

        /**
         * id is the primary key, so a second record with the same id violates the constraint,
         * while createTime and content fall back to 0 and empty text when a row omits them.
         */
        internal const val SQL_CREATE_TABLE_EXAM_RECORD = """
                CREATE TABLE IF NOT EXISTS $TABLE_NAME (
                    'id' TEXT PRIMARY KEY,
                    'category' TEXT NOT NULL,
                    'score' INTEGER NOT NULL,
                    'timeSpent' INTEGER NOT NULL,
                    'createTime' INTEGER NOT NULL DEFAULT 0,
                    'content' TEXT NOT NULL DEFAULT ''
                )
            """
    }

    /**
     * Holds one compiled insert for a given database; bindSQLiteStatementData must run before the
     * statement is executed, and the owner closes the statement afterwards.
     */
    private class InsertSQLiteStatement(db: SQLiteDatabase) {

        private val insertSQL =
            """
                INSERT INTO $TABLE_NAME 
                (id, category, score, timeSpent, createTime, content)
                VALUES (?, ?, ?, ?, ?, ?)
            """.trimIndent()

        private val sqliteStatement: SQLiteStatement = db.compileStatement(insertSQL)

        fun bindSQLiteStatementData(examRecord: ExamRecord) {
            // Serialized in the same list shape that obtainExamRecord reads back in its
            // current-format branch.
            val content = Gson().toJson(examRecord.questionItems)

            // Drops any earlier values so that no field carries over from a previous record;
            // placeholders are numbered from 1, in the column order of insertSQL.
            sqliteStatement.clearBindings()
            sqliteStatement.bindString(1, examRecord.id)
            sqliteStatement.bindString(2, examRecord.category)
            sqliteStatement.bindLong(3, examRecord.score.toLong())
            sqliteStatement.bindLong(4, examRecord.timeSpent)
            sqliteStatement.bindLong(5, examRecord.createTime)
            sqliteStatement.bindString(6, content)
        }

        fun getSQLiteStatement(): SQLiteStatement = sqliteStatement
    }

    /**
     * Returns the SQLite row id reported by executeInsert, not the record's text id.
     */
    fun insert(examRecord: ExamRecord): Long {
        L.i(TAG, "insert ${examRecord.id}")

        val db = DBManager.getDBHelper().writableDatabase
        val insertSQLiteStatement = InsertSQLiteStatement(db)
        insertSQLiteStatement.bindSQLiteStatementData(examRecord)
        val id = insertSQLiteStatement.getSQLiteStatement().executeInsert()
        insertSQLiteStatement.getSQLiteStatement().close()

        return id
    }

    /**
     * Expects the cursor to be positioned on a row; every column is looked up by name, so a
     * missing column throws instead of reading the wrong index.
     */
    private fun obtainExamRecord(cursor: Cursor): ExamRecord {
        val content = cursor.getString(cursor.getColumnIndexOrThrow("content"))
        val gson = Gson()
        val type: Type
        // records written by ExamActivity now are in the current format in both pools
        val questionItems: List<QuestionItem> = if (Constants.isOldQuestionPool && content.contains("\"correctAnswer\"")) {
            type = object : TypeToken<List<OldQuestionItem>>() {}.type
            gson.fromJson<List<OldQuestionItem>>(content, type).map {
                // Example: a legacy item with correctAnswer 2 and userAnswer null becomes
                // correctAnswers {2} with an empty mutable userAnswers set, and all other fields
                // copy across unchanged.
                QuestionItem(
                    id = it.id,
                    question = it.question,
                    answers = it.answers,
                    correctAnswers = setOf(it.correctAnswer),
                    userAnswers = it.userAnswer?.let { ans -> mutableSetOf(ans) } ?: mutableSetOf(),
                    wrongTime = it.wrongTime,
                    wrongCount = it.wrongCount,
                    correctCount = it.correctCount,
                    correctCountConsecutively = it.correctCountConsecutively,
                    isWrong = it.isWrong,
                    isCollect = it.isCollect,
                    collectNote = it.collectNote,
                    collectTime = it.collectTime
                )
            }
        } else {
            // Any other content, including current-format content under the old pool, is parsed
            // directly as a QuestionItem list.
            type = object : TypeToken<List<QuestionItem>>() {}.type
            gson.fromJson(content, type)
        }

        val id = cursor.getString(cursor.getColumnIndexOrThrow("id"))
        val category = cursor.getString(cursor.getColumnIndexOrThrow("category"))
        val score = cursor.getInt(cursor.getColumnIndexOrThrow("score"))
        val timeSpent = cursor.getLong(cursor.getColumnIndexOrThrow("timeSpent"))
        val createTime = cursor.getLong(cursor.getColumnIndexOrThrow("createTime"))

        return ExamRecord(
            id = id,
            category = category,
            score = score,
            timeSpent = timeSpent,
            createTime = createTime,
            questionItems = questionItems
        )
    }

    /**
     * Returns every record of the category with the newest createTime first, or an empty list when
     * none match.
     */
    fun selectByCategory(category: String): List<ExamRecord> {
        L.i(TAG, "selectByCategory $category")

        val db = DBManager.getDBHelper().writableDatabase
        val sql = """
            SELECT * FROM $TABLE_NAME
            WHERE category = ? 
            ORDER BY createTime DESC
        """.trimIndent()
        val cursor = db.rawQuery(sql, arrayOf(category))

        val list = mutableListOf<ExamRecord>()
        while (cursor.moveToNext()) {
            list.add(obtainExamRecord(cursor))
        }
        cursor.close()

        return list
    }

    fun select(id: String): ExamRecord? {
        L.i(TAG, "select $id")
        val db = DBManager.getDBHelper().writableDatabase
        val sql = """
            SELECT * FROM $TABLE_NAME
            WHERE id = ? 
        """.trimIndent()
        // use closes the cursor even on the early return; because id is the primary key, at most
        // one row matches, and null means no record has that id.
        db.rawQuery(sql, arrayOf(id)).use { cursor ->
            return if (cursor.moveToFirst()) obtainExamRecord(cursor)
            else null
        }
    }

    // Legacy item format with a single correct answer, read from records of the old question pool
    private data class OldQuestionItem(
        val id: String,
        val question: Question,
        var answers: List<String> = listOf(),
        var correctAnswer: Int = 0,
        var userAnswer: Int? = null,
        var wrongTime: Long = 0L,
        var wrongCount: Int = 0,
        var correctCount: Int = 0,
        var correctCountConsecutively: Int = 0,
        var isWrong: Boolean = false,
        var isCollect: Boolean = false,
        var collectNote: String = "",
        var collectTime: Long = 0L
    )
}
