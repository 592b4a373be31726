/*
 * Owns the old question pool's SQLite database, core.sqlite, stored in the directory
 * DBContext.getDbPath builds from appKey and userId. One shared instance is kept in the companion:
 * init creates it once, get returns it, and closeDB closes it and clears it so a later init makes
 * a new one. On first open, onCreate creates the question and exam record tables in one
 * transaction. When the version rises, onUpgrade steps through each version in turn.
 */
package com.cydevan.android.radiowave

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.cydevan.android.radiowave.common.L
import com.cydevan.android.radiowave.repository.exam.ExamDAO
import com.cydevan.android.radiowave.repository.question.QuestionDAO

class RadioWaveOldSQLiteOpenHelper(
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
        db.execSQL(QuestionDAO.SQL_CREATE_TABLE_QUESTION_OLD_QUESTION_POOL)

        // 记录表
        db.execSQL(ExamDAO.SQL_CREATE_TABLE_EXAM_RECORD)


        db.setTransactionSuccessful()
        db.endTransaction()
    }

    /**
     * Runs one step per version, so going from 1 to 3 calls doUpgrade with 2 and then 3.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        L.d(DB_NAME, "onUpgrade : $oldVersion -> $newVersion")
        // 逐步升级
        for (i in oldVersion + 1..newVersion) {
            doUpgrade(db, i)
        }
    }


    /**
     * Write-ahead logging is turned on here, before onCreate or onUpgrade run on the connection.
     */
    override fun onConfigure(db: SQLiteDatabase) {
        super.onConfigure(db)
        db.enableWriteAheadLogging()
    }


    // 在此处实现单个版本的数据库升级
    private fun doUpgrade(db: SQLiteDatabase, newVersion: Int) {
        db.beginTransaction()

        db.setTransactionSuccessful()
        db.endTransaction()
    }


    companion object {
        private const val TAG = "RadioWaveOldSQLiteOpenHelper"
        private const val DB_NAME = "core.sqlite"
        private const val DB_VERSION = 1

        private var sInstance: RadioWaveOldSQLiteOpenHelper? = null

        /**
         * Later calls while an instance exists ignore their arguments and keep the first
         * directory.
         */
        fun init(context: Context, appKey: String = "", userId: String = "") {
            L.i(TAG, "init")
            if (sInstance == null) {
                sInstance = RadioWaveOldSQLiteOpenHelper(
                    context, appKey, userId
                )
            }
        }

        /**
         * Throws until init has run, and again after closeDB.
         */
        fun get(): RadioWaveOldSQLiteOpenHelper {
            if (sInstance == null) {
                throw IllegalStateException("RadioWaveSQLiteOpenHelper is not initialized, call init first.")
            }

            return sInstance!!
        }
    }


}
