package com.cydevan.android.radiowave

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.cydevan.android.radiowave.common.L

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
        db.execSQL(
            """
                CREATE TABLE IF NOT EXISTS t_question (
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
        )

        // 记录表
        db.execSQL(
            """
                CREATE TABLE IF NOT EXISTS t_exam_record (
                    'id' TEXT PRIMARY KEY,
                    'category' TEXT NOT NULL,
                    'score' INTEGER NOT NULL,
                    'timeSpent' INTEGER NOT NULL,
                    'createTime' INTEGER NOT NULL DEFAULT 0,
                    'content' TEXT NOT NULL DEFAULT ''
                )
            """
        )


        db.setTransactionSuccessful()
        db.endTransaction()
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        L.d(DB_NAME, "onUpgrade : $oldVersion -> $newVersion")
        // 逐步升级
        for (i in oldVersion + 1..newVersion) {
            doUpgrade(db, i)
        }
    }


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

        fun init(context: Context, appKey: String = "", userId: String = "") {
            L.i(TAG, "init")
            if (sInstance == null) {
                sInstance = RadioWaveOldSQLiteOpenHelper(
                    context, appKey, userId
                )
            }
        }

        fun get(): RadioWaveOldSQLiteOpenHelper {
            if (sInstance == null) {
                throw IllegalStateException("RadioWaveSQLiteOpenHelper is not initialized, call init first.")
            }

            return sInstance!!
        }
    }


}
