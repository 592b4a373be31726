/*
 * Drives the PRO upgrade flows under Robolectric: WeChat payment, redeem codes, restoring a
 * purchase, the PRO state cached at start-up, sign-in checks, device checks and account deletion.
 * StandInServer answers the app's backend calls and hands out captcha and SMS codes, users, orders
 * and redeem codes, which tests also read back or create directly. Before each test the active
 * network gains the internet capability. signIn is the shared path: it fills the phone, requests
 * an SMS code, solves the captcha dialog, types the code and taps a button. The tests then read
 * the outcome from toasts, IAPManager.isPro() and the "IAP" preferences, which cachePro writes
 * ahead of app.initAPP().
 */
package com.cydevan.android.radiowave

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.cydevan.android.radiowave.base.IAPManager
import com.cydevan.android.radiowave.base.UserManager
import com.cydevan.android.radiowave.common.ConfigManager
import com.cydevan.android.radiowave.stubs.StandInServer
import com.cydevan.android.radiowave.view.MainActivity
import com.cydevan.android.radiowave.view.PurchaseActivity
import com.cydevan.android.radiowave.view.RedeemActivity
import com.cydevan.android.radiowave.view.RestorePurchaseActivity
import com.cydevan.android.radiowave.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.Date
import androidx.appcompat.app.AlertDialog as XAlertDialog

class ProTest : AppTestBase() {

    private val phone = "13912345678"
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000), used to shift cached check times and
     * redeem-code expiry dates.
     */
    private val day = 86_400_000L

    @Before
    fun online() { // as a phone with internet
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // Shadowed network capabilities start empty; adding the internet capability to the active
        // network lets code that asks ConnectivityManager treat the device as online.
        val caps = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun Activity.type(id: Int, s: String) = (view(id) as EditText).setText(s)
    /**
     * Throws when nobody is signed in, so it is only called after a successful sign-in.
     */
    private fun uid() = UserManager.getCurrentUser()!!.objectId
    private fun waitToast(text: String) = waitUntil { toast() == text }

    /** Sign-in on [a]: captcha dialog, SMS code, then [button]; [captcha]/[sms] replace the right codes.
     *  Returns the toast that stopped it before the SMS code was sent, else null. */
    private fun signIn(a: Activity, button: Int, phone: String = this.phone, captcha: String? = null, sms: String? = null): String? {
        // Clearing toasts first means the check after confirming sees only toasts raised by this
        // attempt, not one left by an earlier call.
        ShadowToast.reset()
        a.type(R.id.etPhoneNumber, phone)
        // the button waits 60 s after a sent code
        if (!a.view(R.id.tvRequestSmsCode).isEnabled) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        a.click(R.id.tvRequestSmsCode)
        // Tapping the request button opens the captcha dialog, which is taken as the newest
        // AlertDialog.
        val d = ShadowAlertDialog.getLatestAlertDialog()
        waitUntil { // Picasso batches its results: let time pass
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            // The dialog is ready once the hint text shows and the captcha image has a drawable.
            d.text(R.id.tvCaptionHint) == "点击图片 刷新验证码" && (d.view(R.id.ivCaptcha) as ImageView).drawable != null
        }
        (d.view(R.id.etCaptcha) as EditText).setText(captcha ?: StandInServer.lastCaptchaCode())
        // The last code sent to this phone (null if none) is kept so that a changed value proves a
        // new code went out.
        val sent = StandInServer.lastSmsCode(phone)
        d.click(R.id.tvConfirm)
        // Stops on either outcome: a refusal toast, or StandInServer holding a different latest
        // code for the phone.
        waitUntil { toast() != null || StandInServer.lastSmsCode(phone) != sent }
        toast()?.let { return it }
        assertFalse(d.isShowing)
        // Passing sms = "" types an empty code, which lets a caller test the empty-code check.
        a.type(R.id.etSmsCode, sms ?: StandInServer.lastSmsCode(phone)!!)
        a.click(button)
        // Null only means the SMS code was sent and the button tapped; callers read the button's
        // result from later toasts.
        return null
    }

    /** The main screen with the settings tab's paywall open (basic version). */
    private fun paywall(): Pair<MainActivity, Dialog> {
        val main = launch(MainActivity::class.java)
        main.click(R.id.tabItem2)
        main.click(R.id.layoutPremium)
        val settings = main.supportFragmentManager.findFragmentByTag("SettingsFragment")!!
        // The paywall is a DialogFragment inside SettingsFragment's child fragment manager, so it
        // is looked up there and not on the activity's manager.
        return main to (settings.childFragmentManager.findFragmentByTag("PaywallFragment") as DialogFragment).requireDialog()
    }

    /** WeChat's pay result sent to the app's entry activity as the OpenSDK's channel builds it; waits for every verification. */
    private fun payResult(errCode: Int) {
        // The OpenSDK channel reads the sender's package name from this context, so the message is
        // built as if WeChat sent it.
        val wechat = object : ContextWrapper(app) { override fun getPackageName() = "com.tencent.mm" }
        val extras = Bundle().apply {
            // errCode 0 is the OpenSDK's success code.
            PayResp().also { it.errCode = errCode }.toBundle(this)
            putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
        }
        assertTrue(MMessageActV2.send(wechat, MMessageActV2.Args().apply {
            targetPkgName = app.packageName; targetClassName = WXPayEntryActivity::class.java.name; bundle = extras
        }))
        // Clearing the log makes the counts below cover only this pay result.
        ShadowLog.clear()
        // The recorded intent from MMessageActV2.send is launched, and the entry activity must
        // finish at once after passing the result on.
        assertTrue(launch(WXPayEntryActivity::class.java, shadowOf(app).nextStartedActivity).isFinishing)
        // Waits until at least one verification has started and each started one has logged its
        // completion.
        waitUntil { iapLogs("verifyWechatPay onSubscribe") > 0 && iapLogs("verifyWechatPay onSubscribe") == iapLogs("verifyWechatPay onComplete") }
    }

    private fun iapLogs(prefix: String) = ShadowLog.getLogsForTag("IAPManager").count { it.msg.startsWith(prefix) }

    /** A PRO state saved [daysAgo] days ago. */
    private fun cachePro(daysAgo: Long = 0) = app.getSharedPreferences("IAP", 0).edit().putBoolean("SP_KEY_PRO", true)
        .putLong("SP_KEY_PRO_CHECK_TIME", System.currentTimeMillis() - daysAgo * day).commit()

    /** Signs in on the restore screen of a user without paid orders. */
    private fun signedInBasic() {
        // With no orders, the restore screen reports that nothing was bought; the user stays
        // signed in afterwards.
        assertNull(signIn(launch(RestorePurchaseActivity::class.java), R.id.tvPurchase))
        waitToast("您尚未购入PRO版")
    }

    @Test
    fun purchaseReachesWechatPayAndThePayResultIsVerified() {
        // Replacing "800" with "1200" in the served config changes the price shown on the paywall
        // to ¥12.
        StandInServer.serveConfig(File("stubs/config.json").readText().replace("800", "1200"))
        agreeAndInit()
        waitUntil { ConfigManager.get().proPriceAmount == 1200 }
        val (main, paywall) = paywall()
        assertEquals("购买 ¥12", paywall.text(R.id.tvPurchase))
        paywall.click(R.id.tvPurchase)
        val p = follow(main, PurchaseActivity::class.java)
        assertEquals("支付 ¥12", p.text(R.id.tvPurchase))
        assertNull(signIn(p, R.id.layoutPurchase))
        waitToast("无法打开微信支付") // WXManager.pay: no WeChat installed
        // Sign-in created exactly one user, tagged with this device's id.
        assertEquals(UserManager.getDeviceId(), StandInServer.objects("_User").single()["deviceId"])
        val order = StandInServer.objects("Order").single()
        assertEquals(listOf("PAYING", "WECHAT_PAY", 800, uid()),
            listOf(order["status"], order["payMethod"], order["amount"], (order["user"] as Map<*, *>)["objectId"]))

        // A success code alone is not enough: the server still holds the order as unpaid, so the
        // app stays basic and the purchase screen stays open.
        payResult(0)
        assertTrue(iapLogs("verifyWechatPay verifyWechatPayOrder api") > 0) // asked the IAP backend: unpaid
        assertFalse(IAPManager.isPro())
        assertFalse(p.isFinishing)

        // Once the server marks the order paid, the same pay result makes the app PRO and closes
        // PurchaseActivity.
        StandInServer.markOrderPaid(order["objectId"] as String)
        payResult(0)
        assertTrue(IAPManager.isPro())
        assertTrue(p.isFinishing)
    }

    @Test
    fun redeemCodeMakesProAndBadCodesAreRefused() {
        agreeAndInit()
        // Expired one day ago; the returned id of the next, still-valid code is checked against
        // the order's redeemCode.
        StandInServer.createRedeemCode("RW-OLD", Date(System.currentTimeMillis() - day))
        val code = StandInServer.createRedeemCode("RW-GOOD", Date(System.currentTimeMillis() + day))
        val (main, paywall) = paywall()
        paywall.click(R.id.tvRedeem)
        val r = follow(main, RedeemActivity::class.java)
        // Each call types a code, signs in with the given phone and returns the first toast that
        // follows.
        val redeem = { a: Activity, c: String, ph: String ->
            a.type(R.id.etRedeemCode, c)
            assertNull(signIn(a, R.id.tvRedeem, ph))
            waitUntil { toast() != null }
            toast()
        }
        assertEquals("兑换码无效", redeem(r, "RW-NONE", phone))
        assertEquals("兑换码已过期", redeem(r, "RW-OLD", phone))
        assertEquals("兑换成功👑", redeem(r, "RW-GOOD", phone))
        assertTrue(r.isFinishing)
        assertTrue(IAPManager.isPro())
        val order = StandInServer.objects("Order").single()
        assertEquals(listOf("PAID", "REDEEM_CODE", code), listOf(order["status"], order["payMethod"], (order["redeemCode"] as Map<*, *>)["objectId"]))

        UserManager.logout()
        app.initAPP() // next start, signed out: basic
        // A second user on a fresh, signed-out start cannot reuse a redeemed code.
        assertEquals("兑换码已被使用", redeem(launch(RedeemActivity::class.java), "RW-GOOD", "13900000001"))
        assertFalse(IAPManager.isPro())
    }

    @Test
    fun restoreSaysNotPurchasedThenVerifiesThePayingWechatOrder() {
        agreeAndInit()
        val (main, paywall) = paywall()
        paywall.click(R.id.tvRestorePurchase)
        assertNull(signIn(follow(main, RestorePurchaseActivity::class.java), R.id.tvPurchase))
        waitToast("您尚未购入PRO版")

        // Already signed in, so PurchaseActivity shows the phone and creates the WeChat order
        // without a new sign-in.
        val p = launch(PurchaseActivity::class.java) // signed in: pays at once
        assertEquals(phone, p.text(R.id.tvPhoneNumber))
        p.click(R.id.layoutPurchase)
        waitToast("无法打开微信支付")

        val r = launch(RestorePurchaseActivity::class.java)
        assertNull(signIn(r, R.id.tvPurchase))
        waitToast("订单异常") // wechat-pay-query: unpaid
        assertEquals("PAYING", StandInServer.objects("Order").single()["status"])
        assertFalse(IAPManager.isPro())
        assertFalse(r.isFinishing)
    }

    @Test
    fun proStateAtStartFollowsPaidOrdersAndLapsesAfter20Days() {
        // A cached PRO flag does not count while nobody is signed in.
        cachePro()
        agreeAndInit()
        assertFalse(IAPManager.isPro()) // signed out
        signedInBasic()
        StandInServer.createOrder(uid(), "CREATED")
        StandInServer.createOrder(uid(), "PAYING")
        cachePro()
        app.initAPP()
        // With only CREATED and PAYING orders, syncing orders clears the cached PRO flag.
        waitUntil { !IAPManager.isPro() } // unpaid orders only
        StandInServer.createOrder(uid(), "PAID")
        app.initAPP()
        waitUntil { IAPManager.isPro() }

        // A check time 21 days old is past the limit, so the app starts basic until the PAID order
        // is fetched again.
        cachePro(21)
        app.initAPP()
        assertFalse(IAPManager.isPro()) // lapsed before the orders come back
        waitUntil { IAPManager.isPro() }
        // At 19 days the cache still holds, and the check time is then refreshed to within the
        // last day.
        cachePro(19)
        app.initAPP()
        assertTrue(IAPManager.isPro())
        waitUntil { app.getSharedPreferences("IAP", 0).getLong("SP_KEY_PRO_CHECK_TIME", 0) > System.currentTimeMillis() - day }
    }

    @Test
    fun signInRefusesBadCaptchaPhoneAndSmsCode() {
        agreeAndInit()
        val p = launch(PurchaseActivity::class.java)
        assertEquals("尚未输入验证码", signIn(p, R.id.layoutPurchase, captcha = ""))
        assertEquals("图形验证码不正确", signIn(p, R.id.layoutPurchase, captcha = "abcd"))
        assertEquals("电话号码格式错误", signIn(p, R.id.layoutPurchase, phone = "1391234567x"))
        // An empty SMS code passes the captcha step, so signIn returns null and the refusal toast
        // comes after the button tap.
        assertNull(signIn(p, R.id.layoutPurchase, sms = ""))
        assertEquals("没有填写验证码", toast())
        // Resets toasts, types a new SMS code and taps purchase again, returning the resulting
        // toast.
        val retry = { sms: String -> ShadowToast.reset(); p.type(R.id.etSmsCode, sms); p.click(R.id.layoutPurchase); waitUntil { toast() != null }; toast() }
        assertEquals("验证码格式错误", retry("12a"))
        assertEquals("登录异常：短信验证码不正确", retry("0"))
        assertNull(UserManager.getCurrentUser())
        // The right code signs the user in and goes on to payment, which fails without WeChat.
        assertEquals("无法打开微信支付", retry(StandInServer.lastSmsCode(phone)!!))
        assertEquals(phone, UserManager.getCurrentUser()!!.mobilePhoneNumber)
    }

    @Test
    fun startLogsOutAUserLastSignedInOnAnotherDevice() {
        agreeAndInit()
        signedInBasic()
        cachePro()
        app.initAPP()
        waitUntil { !IAPManager.isPro() } // same device: still signed in, orders synced
        assertNotNull(UserManager.getCurrentUser())
        // Changing the device id stored in "USER" to differ from the one recorded at sign-in makes
        // the next start sign the user out.
        app.getSharedPreferences("USER", 0).edit().putString("DEVICE_ID", "another-device").commit()
        app.initAPP()
        assertNull(UserManager.getCurrentUser())
    }

    @Test
    fun settingsShowProStateAndAccountDeleteReturnsToBasic() {
        agreeAndInit()
        signedInBasic()
        StandInServer.createOrder(uid(), "PAID")
        app.initAPP()
        waitUntil { IAPManager.isPro() }
        val main = launch(MainActivity::class.java)
        main.click(R.id.tabItem2)
        assertEquals("已解锁🔓", main.text(R.id.tvProState))
        main.click(R.id.layoutPremium)
        assertEquals("已经是👑PRO版本", toast())

        // Deleting the account takes two positive confirmations in successive dialogs, and the
        // loop is idled after each.
        main.click(R.id.tvAccountDelete)
        (ShadowDialog.getLatestDialog() as XAlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
        idle()
        val again = ShadowDialog.getLatestDialog() as XAlertDialog
        again.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        idle()
        assertNull(UserManager.getCurrentUser())
        assertFalse(IAPManager.isPro())
        assertEquals("未解锁🔒", main.text(R.id.tvProState))
        // Once signed out, the delete entry only reports that nobody is signed in.
        main.click(R.id.tvAccountDelete)
        assertEquals("您尚未登录", toast())
    }
}
