package com.cydevan.android.radiowave

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import cn.leancloud.LCUser
import com.cydevan.android.radiowave.common.ConfigManager
import com.cydevan.android.radiowave.common.PrivacyPolicyAgreedHelper
import com.cydevan.android.radiowave.stubs.StandInServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Shared set-up: the stand-in backend, the app's singletons reset between tests, waiting helpers. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            StandInServer.start()
        }
    }

    @org.junit.Before
    fun installProviders() {
        // Picasso.get() takes its context from this provider, so it is registered before
        // QuestionView loads pictures.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "${APP.instance.packageName}.com.squareup.picasso")
    }

    @After
    fun resetApp() {
        // Both helpers are closed so no open database carries over to the next test.
        RadioWaveOldSQLiteOpenHelper.get().closeDB()
        RadioWaveSQLiteOpenHelper.get().closeDB()
        runCatching { LCUser.logOut() }
        StandInServer.reset()
    }

    val app: APP get() = APP.instance

    /**
     * Runs the tasks already queued on the main looper.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds (background work posts its results there). */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        // The condition is checked after each idle and before the time check, so a condition
        // already true passes even with a timeout of 0; otherwise it polls every 20 ms.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** The privacy policy agreed and APP.initAPP run, with the served config synced. */
    fun agreeAndInit() {
        PrivacyPolicyAgreedHelper.setPrivacyPolicyAgreed(app)
        app.initAPP()
        waitUntil { ConfigManager.get().androidLatestVersion == "3.0.1" }
    }

    /**
     * setup() moves the activity through create, start and resume and makes it visible.
     */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup().get()

    /**
     * Robolectric removes the intent it returns, so each call yields the next started activity or
     * null.
     */
    fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** Starts the activity that [from] started last, as the system would. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        // Fails when nothing was started or when a different screen was started.
        val intent = nextStarted(from)!!
        assertTrue(intent.component!!.className == cls.name)
        return launch(cls, intent)
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * Fails at once, rather than later with a null, when the id is absent.
     */
    fun Activity.view(id: Int): View = findViewById<View>(id)!!
    fun Dialog.view(id: Int): View = findViewById<View>(id)!!
    fun Activity.text(id: Int): String = (view(id) as TextView).text.toString()
    fun Dialog.text(id: Int): String = (view(id) as TextView).text.toString()
    fun Activity.click(id: Int) = view(id).tap()
    fun Dialog.click(id: Int) = view(id).tap()

    fun View.tap() {
        // performClick returns true only when a click listener ran, so tapping a view without one
        // fails the test. idle then runs what the click posted.
        assertTrue(performClick())
        idle()
    }
}
