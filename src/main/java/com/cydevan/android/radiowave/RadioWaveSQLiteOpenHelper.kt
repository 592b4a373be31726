/*
 * Opens the app's SQLite database through SQLiteOpenHelper, built on a DBContext made from the
 * context and the value DBContext.getDbPath returns for context, appKey and userId. One instance
 * lives in the companion. init must run before get, which throws otherwise. closeDB closes the
 * connection and clears the slot, so a later init builds a fresh helper. The framework calls
 * onConfigure before onCreate, so write-ahead logging is on before the question table and the exam
 * record table are first created.
 */
package com.cydevan.android.radiowave

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.cydevan.android.radiowave.common.L
import com.cydevan.android.radiowave.repository.exam.ExamDAO
import com.cydevan.android.radiowave.repository.question.QuestionDAO

/**
 * 新题库（2025-07-28）的数据库
 */
class RadioWaveSQLiteOpenHelper(
    context: Context,
    appKey: String,
    userId: String
) :
    SQLiteOpenHelper(
        DBContext(
            context, DBContext.getDbPath(
                context,
                appKey,
                userId
            )
        ), DB_NAME, null, DB_VERSION
    ) {

    fun closeDB() {
        close()
        sInstance = null
    }

    override fun onCreate(db: SQLiteDatabase) {

        L.d(DB_NAME, "onCreate : ${db.version}")

        db.beginTransaction()
        // 题目表
        db.execSQL(QuestionDAO.SQL_CREATE_TABLE_QUESTION_NEW_QUESTION_POOL)
        // 记录表
        db.execSQL(ExamDAO.SQL_CREATE_TABLE_EXAM_RECORD)
        db.setTransactionSuccessful()
        db.endTransaction()
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        L.d(DB_NAME, "onUpgrade : $oldVersion -> $newVersion")
    }

    override fun onConfigure(db: SQLiteDatabase) {
        super.onConfigure(db)
        db.enableWriteAheadLogging()
    }


    companion object {
        private const val TAG = "RadioWaveSQLiteOpenHelper"
        private const val DB_NAME = "core-20250728.sqlite"
        private const val DB_VERSION = 1

        private var sInstance: RadioWaveSQLiteOpenHelper? = null

        fun init(context: Context, appKey: String = "", userId: String = "") {
            L.i(TAG, "init")
            // While an instance exists, a second init is ignored even if it passes another appKey
            // or userId; call closeDB first to switch to a different database.
            if (sInstance == null) {
                sInstance = RadioWaveSQLiteOpenHelper(
                    context, appKey, userId
                )
            }
        }

        fun get(): RadioWaveSQLiteOpenHelper {
            if (sInstance == null) {
                throw IllegalStateException("RadioWaveSQLiteOpenHelper is not initialized, call init first.")
            }

            return sInstance!!
        }
    }


}
