/*
 * Sets up the application process and makes sure the bundled question data is in the database.
 * onCreate stores the singleton, initializes logging, config, databases and managers, then runs
 * the pre-consent tracking step, runs the post-consent step only when the privacy policy is
 * already agreed, and finally loads questions. Question loading runs twice, once with
 * Constants.isOldQuestionPool set to true and once with it set to false. For each of categories A,
 * B and C it reads the category's asset JSON only when the stored count differs from the expected
 * total.
 */
package com.cydevan.android.radiowave

import android.app.Application
import com.cydevan.android.radiowave.base.BackendManager
import com.cydevan.android.radiowave.base.IAPManager
import com.cydevan.android.radiowave.base.UserManager
import com.cydevan.android.radiowave.common.ConfigManager
import com.cydevan.android.radiowave.common.L
import com.cydevan.android.radiowave.common.PrivacyPolicyAgreedHelper
import com.cydevan.android.radiowave.common.TrackEventHelper
import com.cydevan.android.radiowave.common.WXManager
import com.cydevan.android.radiowave.repository.question.Question
import com.cydevan.android.radiowave.repository.question.QuestionManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.system.exitProcess

class APP : Application() {

    override fun onCreate() {
        super.onCreate()
        // Assigned before any other setup, so code run during the init calls below can already
        // reach the singleton.
        instance = this

        // The logger is initialized first because every following step logs through it.
        L.init(this)
        L.d(TAG, "onCreate")

        ConfigManager.init(this)
        RadioWaveOldSQLiteOpenHelper.init(this)
        RadioWaveSQLiteOpenHelper.init(this)
        WXManager.init(this)
        UserManager.init(this)
        IAPManager.init(this)

        // Runs on every launch, whether or not the user has agreed to the privacy policy.
        preInitAPP()

        // Without agreement initAPP is skipped here; it is public so it can be called once the
        // user agrees.
        if (PrivacyPolicyAgreedHelper.isPrivacyPolicyAgreed(this)) {
            L.d(TAG, "onCreate PrivacyPolicyAgreedHelper.isPrivacyPolicyAgreed(this)")
            initAPP()
        }

        // Runs whether or not the policy is agreed, on the thread that calls onCreate.
        initData()
    }

    /**
     * 退出应用
     */
    fun killAPP() {
        // The tracking call comes first because exitProcess(0) ends the process and never returns.
        TrackEventHelper.onKillProcess(this)
        exitProcess(0)
    }

    /**
     *  第一时机
     */
    private fun preInitAPP() {
        L.i(TAG, "preInitAPP")
        TrackEventHelper.preInitEngine(this)
    }

    /**
     *  第二时机：同意隐私政策后
     */
    fun initAPP() {
        L.i(TAG, "initAPP")
        TrackEventHelper.initEngine(this)
        ConfigManager.sync()
        BackendManager.init(this)
        UserManager.checkOneDeviceLogin()
        // The observer only logs. An error arrives in onError, so a failed order sync does not
        // stop startup.
        IAPManager.syncOrders()
            .subscribe(object : Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {
                    L.d(TAG, "APP syncOrders onSubscribe ")
                }

                override fun onNext(t: Boolean) {
                    L.d(TAG, "APP syncOrders onNext ")
                }

                override fun onError(e: Throwable) {
                    L.d(TAG, "APP syncOrders onError ${e.message}")
                }

                override fun onComplete() {
                    L.d(TAG, "APP syncOrders onComplete ")
                }
            })
    }

    private fun initData() {
        // The flag is set before each load. The two loading methods have identical bodies and
        // neither reads the flag itself.
        Constants.isOldQuestionPool = true
        initDataForOldQuestionPool()

        Constants.isOldQuestionPool = false
        initDataForQuestionPool20250728()
    }

    private fun initDataForOldQuestionPool() {
        val begin = System.currentTimeMillis()
        // Used only for the log line below; the date format uses the default locale.
        val startTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(begin))
        L.d(TAG, "initData old question pool start $startTime")

        val questionList = mutableListOf<Question>()

        // Any mismatch, whether the count is lower or higher, makes the whole A file load again.
        // For example, if A matches but B and C do not, only B and C are parsed and inserted.
        if (QuestionManager.count("A") != Constants.CATEGORY_MAP["A"].TOTAL_QUESTION_COUNT) {
            val inputStreamA = assets.open(Constants.CATEGORY_MAP["A"].FILE_NAME)
            // use closes the reader after the whole file is read into one string.
            val jsonStringA = inputStreamA.bufferedReader().use { it.readText() }
            val time1 = System.currentTimeMillis()
            // Durations are measured from begin, so they add up. With begin at 1000, time1 at 1200
            // and time2 at 1500, the B line logs 500, which includes A's parse.
            L.d(TAG, "initData read duration A ${time1 - begin}")
            // The TypeToken keeps the List<Question> element type, so Gson returns Question
            // objects instead of generic maps.
            val questionListTemp: List<Question> = Gson().fromJson(
                jsonStringA,
                object : TypeToken<List<Question>>() {}.type
            )
            questionList.addAll(questionListTemp)
        }
        if (QuestionManager.count("B") != Constants.CATEGORY_MAP["B"].TOTAL_QUESTION_COUNT) {
            val inputStreamB = assets.open(Constants.CATEGORY_MAP["B"].FILE_NAME)
            val jsonStringB = inputStreamB.bufferedReader().use { it.readText() }
            val time2 = System.currentTimeMillis()
            L.d(TAG, "initData read duration B ${time2 - begin}")
            val questionListTemp: List<Question> = Gson().fromJson(
                jsonStringB,
                object : TypeToken<List<Question>>() {}.type
            )
            questionList.addAll(questionListTemp)
        }
        if (QuestionManager.count("C") != Constants.CATEGORY_MAP["C"].TOTAL_QUESTION_COUNT) {
            val inputStreamC = assets.open(Constants.CATEGORY_MAP["C"].FILE_NAME)
            val jsonStringC = inputStreamC.bufferedReader().use { it.readText() }
            val time3 = System.currentTimeMillis()
            L.d(TAG, "initData read duration C ${time3 - begin}")
            val questionListTemp: List<Question> = Gson().fromJson(
                jsonStringC,
                object : TypeToken<List<Question>>() {}.type
            )
            questionList.addAll(questionListTemp)
        }

        L.d(TAG, "initData json count: ${questionList.size}")
        val afterJson = System.currentTimeMillis()
        L.d(TAG, "initData json duration ${afterJson - begin}")

        // Called even when all three counts match, in which case the list is empty.
        QuestionManager.insert(questionList)
        val afterInsert = System.currentTimeMillis()
        L.d(TAG, "initData dbInsert duration ${afterInsert - begin}")
    }

    private fun initDataForQuestionPool20250728() {
        val begin = System.currentTimeMillis()
        val startTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(begin))
        L.d(TAG, "initData new question pool start $startTime")

        val questionList = mutableListOf<Question>()

        // Same check as in the old-pool pass. It runs again after Constants.isOldQuestionPool is
        // set to false.
        if (QuestionManager.count("A") != Constants.CATEGORY_MAP["A"].TOTAL_QUESTION_COUNT) {
            val inputStreamA = assets.open(Constants.CATEGORY_MAP["A"].FILE_NAME)
            val jsonStringA = inputStreamA.bufferedReader().use { it.readText() }
            val time1 = System.currentTimeMillis()
            L.d(TAG, "initData read duration A ${time1 - begin}")
            val questionListTemp: List<Question> = Gson().fromJson(
                jsonStringA,
                object : TypeToken<List<Question>>() {}.type
            )
            questionList.addAll(questionListTemp)
        }
        if (QuestionManager.count("B") != Constants.CATEGORY_MAP["B"].TOTAL_QUESTION_COUNT) {
            val inputStreamB = assets.open(Constants.CATEGORY_MAP["B"].FILE_NAME)
            val jsonStringB = inputStreamB.bufferedReader().use { it.readText() }
            val time2 = System.currentTimeMillis()
            L.d(TAG, "initData read duration B ${time2 - begin}")
            val questionListTemp: List<Question> = Gson().fromJson(
                jsonStringB,
                object : TypeToken<List<Question>>() {}.type
            )
            questionList.addAll(questionListTemp)
        }
        if (QuestionManager.count("C") != Constants.CATEGORY_MAP["C"].TOTAL_QUESTION_COUNT) {
            val inputStreamC = assets.open(Constants.CATEGORY_MAP["C"].FILE_NAME)
            val jsonStringC = inputStreamC.bufferedReader().use { it.readText() }
            val time3 = System.currentTimeMillis()
            L.d(TAG, "initData read duration C ${time3 - begin}")
            val questionListTemp: List<Question> = Gson().fromJson(
                jsonStringC,
                object : TypeToken<List<Question>>() {}.type
            )
            questionList.addAll(questionListTemp)
        }

        L.d(TAG, "initData json count: ${questionList.size}")
        val afterJson = System.currentTimeMillis()
        L.d(TAG, "initData json duration ${afterJson - begin}")

        // Questions from all mismatched categories go into the database in a single insert call
        // after parsing.
        QuestionManager.insert(questionList)
        val afterInsert = System.currentTimeMillis()
        L.d(TAG, "initData dbInsert duration ${afterInsert - begin}")
    }

    companion object {

        private const val TAG = "APP"

        /**
         * Renaming the getter to instance() keeps it from clashing on the JVM with the explicit
         * getInstance() below.
         */
        @get:JvmName("instance")
        lateinit var instance: APP
            /**
             * Only APP can assign it, and that happens in onCreate.
             */
            private set

        /**
         * Reading it before onCreate has run throws UninitializedPropertyAccessException, since
         * the property is lateinit.
         */
        fun getInstance(): APP = instance

    }

}
