package com.cydevan.android.radiowave

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.cydevan.android.radiowave.common.ConfigManager
import com.cydevan.android.radiowave.common.PrivacyPolicyAgreedHelper
import com.cydevan.android.radiowave.common.VersionCheckHelper
import com.cydevan.android.radiowave.stubs.StandInServer
import com.cydevan.android.radiowave.view.AboutActivity
import com.cydevan.android.radiowave.view.MainActivity
import com.cydevan.android.radiowave.view.SplashActivity
import com.cydevan.android.radiowave.view.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog as XAlertDialog

class StartupTest : AppTestBase() {

    /**
     * Asserting the component first means that if the launcher points at another activity, this
     * fails here instead of the tests quietly exercising the wrong entry screen.
     */
    private fun launcher(): SplashActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        return launch(SplashActivity::class.java, intent)
    }

    private fun privacyDialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog()

    @Test
    fun firstStartAgreesAndReachesMainWithThreeTabs() {
        val splash = launcher()
        // Only the most recently shown alert is read, so this relies on the splash showing no
        // other alert after the consent dialog.
        val dialog = privacyDialog()
        assertTrue(dialog.isShowing)
        dialog.click(R.id.dialogConfirmTv)
        // Agreeing is expected to trigger a config sync; the test waits for the served latest
        // version, 3.0.1, before checking that consent was stored.
        waitUntil { ConfigManager.get().androidLatestVersion == "3.0.1" }
        assertTrue(PrivacyPolicyAgreedHelper.isPrivacyPolicyAgreed(app))
        assertTrue(splash.isFinishing)

        val main = follow(splash, MainActivity::class.java)
        val fragments = main.supportFragmentManager.fragments
        assertEquals(listOf("CategoriesFragment", "ToolsFragment", "SettingsFragment"), fragments.map { it.tag })
        // At start only the first tab's fragment is visible; the other two are added but hidden.
        assertEquals(listOf(false, true, true), fragments.map { it.isHidden })

        main.click(R.id.tabItem2)
        // Runs the show/hide transaction committed by the tab click, so isHidden reflects the
        // switch.
        main.supportFragmentManager.executePendingTransactions()
        assertEquals(listOf(true, true, false), fragments.map { it.isHidden })
        // The selected tab's label takes the theme colour, while unselected labels use the
        // foreground colour.
        assertEquals(main.getColor(R.color.color_theme), (main.view(R.id.tvTabItem2) as android.widget.TextView).currentTextColor)
        assertEquals(main.getColor(R.color.color_foreground), (main.view(R.id.tvTabItem0) as android.widget.TextView).currentTextColor)
    }

    @Test
    fun privacyLinksOpenPagesAndCancelFinishes() {
        val splash = launcher()
        val content = privacyDialog().view(R.id.dialogContentTv) as android.widget.TextView
        val spans = (content.text as android.text.Spanned).let { it.getSpans(0, it.length, android.text.style.ClickableSpan::class.java) }
        assertEquals(2, spans.size)
        // Each span click should start a page carrying its URL in ARG_URL; comparing as a set
        // leaves the order of the two links open.
        val urls = spans.map { it.onClick(content); nextStarted(splash)!!.getStringExtra("ARG_URL") }
        assertEquals(setOf(ConfigManager.get().privacyPolicyUrl, ConfigManager.get().termOfServiceUrl), urls.toSet())

        privacyDialog().click(R.id.dialogCancelTv)
        assertTrue(splash.isFinishing)
        // Cancelling closes the splash without recording consent, so the dialog appears again on
        // the next start.
        assertFalse(PrivacyPolicyAgreedHelper.isPrivacyPolicyAgreed(app))
    }

    @Test
    fun secondStartSkipsTheDialog() {
        agreeAndInit()
        // Clears dialogs remembered from agreeAndInit, so the null check below sees only what this
        // launch shows.
        ShadowDialog.reset()
        val splash = launcher()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, nextStarted(splash)!!.component!!.className)
    }

    @Test
    fun versionDialogsFollowTheServedConfig() {
        // A minimum of 3.1 is above the installed 3.0.1, so the splash must show the forced-update
        // dialog.
        StandInServer.serveConfig("""{"androidMinVersion":"3.1","androidLatestVersion":"3.2.0","androidLatestVersionDescription":"修复问题"}""")
        PrivacyPolicyAgreedHelper.setPrivacyPolicyAgreed(app)
        app.initAPP()
        waitUntil { ConfigManager.get().androidLatestVersion == "3.2.0" }
        launcher()
        assertEquals("重要更新", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)

        // Now the minimum equals the installed version and only the latest, 3.0.10, is newer, so
        // an optional update dialog appears and its negative button continues to the main screen.
        StandInServer.serveConfig("""{"androidMinVersion":"3.0.1","androidLatestVersion":"3.0.10"}""")
        ConfigManager.sync()
        waitUntil { ConfigManager.get().androidLatestVersion == "3.0.10" }
        val splash = launcher()
        val dialog = ShadowDialog.getLatestDialog() as XAlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).tap()
        assertEquals(MainActivity::class.java.name, nextStarted(splash)!!.component!!.className)
    }

    @Test
    fun versionsCompareNumericallyPartByPart() {
        // Changes only the minimum version in the in-memory config, then asks whether the
        // installed 3.0.1 falls below it.
        fun below(min: String): Boolean {
            ConfigManager.config = ConfigManager.config.copy(androidMinVersion = min)
            return VersionCheckHelper.isMustUpgrade(app)
        }
        assertEquals("3.0.1", VersionCheckHelper.getAppVersion(app))
        assertFalse(below("3.0.1"))     // equal
        assertTrue(below("3.0.10"))     // higher, compared as numbers
        assertFalse(below("3.0.0"))     // lower
        assertFalse(below("2.10"))      // lower with fewer parts
        assertTrue(below("3.0.1.1"))    // higher with more parts
        assertFalse(below("3"))         // "3" is "3.0.0"
    }

    @Test
    fun configSyncReplacesTheSavedConfigAndNoticeShows() {
        StandInServer.serveConfig("""{"notice":"考试报名开始了","postsUrl":"https://example.org/posts"}""")
        ConfigManager.sync()
        // The notice is empty until the synced config has been applied.
        waitUntil { ConfigManager.get().notice.isNotEmpty() }
        ConfigManager.init(app) // as on the next start: read back what sync saved
        assertEquals("https://example.org/posts", ConfigManager.get().postsUrl)

        val main = launch(MainActivity::class.java)
        val notice = ShadowDialog.getLatestDialog()
        assertTrue(notice.isShowing)
        assertEquals("考试报名开始了", notice.text(R.id.tvMessage))
        // Confirming dismisses the notice.
        notice.click(R.id.tvConfirm)
        assertFalse(notice.isShowing)

        main.click(R.id.tabItem1)
        // The posts entry on the tools tab opens the web page at the synced postsUrl.
        main.click(R.id.tvPosts)
        val web = nextStarted(main)!!
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://example.org/posts", web.getStringExtra("ARG_URL"))
    }

    @Test
    fun settingsTabSharesAndOpensAbout() {
        val main = launch(MainActivity::class.java)
        main.click(R.id.tabItem2)
        idle()
        // A fresh install shows the locked pro state.
        assertEquals("未解锁🔒", main.text(R.id.tvProState))

        main.click(R.id.tvShare)
        val chooser = nextStarted(main)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share intent is wrapped in the chooser as EXTRA_INTENT, and its text must include
        // the configured app URL.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(ConfigManager.get().appUrl))

        main.click(R.id.tvAbout)
        val about = follow(main, AboutActivity::class.java)
        assertEquals("版本 ${BuildConfig.VERSION_NAME}", about.text(R.id.tvVersion))
        about.click(R.id.tvTos)
        assertEquals(ConfigManager.get().termOfServiceUrl, nextStarted(about)!!.getStringExtra("ARG_URL"))

        main.click(R.id.tvHowToExportOrImport)
        // Only checks that some URL is passed, not which one.
        assertNotNull(nextStarted(main)!!.getStringExtra("ARG_URL"))
    }
}
