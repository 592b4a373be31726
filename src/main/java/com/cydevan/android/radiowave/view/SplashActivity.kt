/*
 * Gates app start behind two checks before the main screen opens: the user must have agreed to the
 * privacy policy, and then the app version is compared against the remote config. checkStartMain
 * is the single entry point and is called again after each step finishes, so every dialog either
 * finishes the activity, kills the app, or loops back into it. The isVersionChecked flag lets the
 * second pass skip the version check, while agreement is read through PrivacyPolicyAgreedHelper.
 * Links inside the privacy dialog open the configured policy and terms URLs in WebViewActivity.
 */
package com.cydevan.android.radiowave.view

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.cydevan.android.radiowave.APP
import com.cydevan.android.radiowave.R
import com.cydevan.android.radiowave.common.ConfigManager
import com.cydevan.android.radiowave.common.L
import com.cydevan.android.radiowave.common.PrivacyPolicyAgreedHelper
import com.cydevan.android.radiowave.common.ToastUtils
import com.cydevan.android.radiowave.common.TrackEventHelper
import com.cydevan.android.radiowave.common.Utils
import com.cydevan.android.radiowave.common.VersionCheckHelper
import com.cydevan.android.radiowave.databinding.ActivitySplashBinding
import com.cydevan.android.radiowave.databinding.DialogConfirmBinding

class SplashActivity : BaseActivity() {

    private lateinit var binding: ActivitySplashBinding

    /**
     * Kept so that onDestroy and the dialog's own buttons can dismiss it. It is null until the
     * privacy dialog is first shown.
     */
    private var privacyAlertDialog: AlertDialog? = null
    /**
     * Set to true before any upgrade dialog appears, so later calls to checkStartMain go straight
     * to MainActivity instead of checking the version again.
     */
    private var isVersionChecked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        L.d(TAG, "onCreate $savedInstanceState")
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        checkStartMain()
    }

    override fun onDestroy() {
        L.d(TAG, "onDestroy ")
        // Dismissing here keeps a dialog that is still showing from outliving the activity window
        // it is attached to.
        privacyAlertDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * The steps run in a fixed order: agreement, then version, then launch. Each earlier step
     * returns early and later calls back here when it is done.
     */
    private fun checkStartMain() {
        L.d(TAG, "checkStartMain start")
        if (!PrivacyPolicyAgreedHelper.isPrivacyPolicyAgreed(activity)) {
            showPrivacyPolicyDialog()
            return
        }
        if (!isVersionChecked) {
            checkVersion()
            return
        }
        // 启动主页
        MainActivity.start(this@SplashActivity)
        // Zero animation resources turn the transition off, so the splash disappears without
        // animating. API 34 added overrideActivityTransition and deprecated the older call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, 0)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        }
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish()
        L.d(TAG, "checkStartMain end")
    }

    private fun showPrivacyPolicyDialog() {
        val sourceStr = getString(R.string.privacy_dialog)
        val spannableString = SpannableStringBuilder().apply {
            append(sourceStr)
            // 以“《”开头的位置
            val startIndex = sourceStr.indexOf("《")
            setSpan(object : ClickableSpan() {

                override fun onClick(widget: View) {
                    startPrivacyPolicyPage()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // 设置链接颜色
                    ds.color = getColor(R.color.link)
                    // 设置是否有下划线
                    ds.isUnderlineText = false
                }

            }, startIndex, startIndex + 6, 0)
            // 最后一个“《”的位置
            val endIndex = sourceStr.lastIndexOf("《")
            setSpan(object : ClickableSpan() {

                override fun onClick(widget: View) {
                    startTermsOfServicePage()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = getColor(R.color.link)
                    ds.isUnderlineText = false
                }

            }, endIndex, endIndex + 6, 0)
        }
        val dialogBinding = DialogConfirmBinding.inflate(LayoutInflater.from(activity))

        privacyAlertDialog = AlertDialog.Builder(activity)
                .setView(dialogBinding.root)
                .setCancelable(false)
                .show().apply {
                    // A BitmapDrawable with no bitmap draws nothing, so the dialog window's
                    // default background is replaced by an empty one.
                    this.window!!.setBackgroundDrawable(BitmapDrawable())
                    dialogBinding.dialogTitleTv.setText(R.string.privacy_policy_and_terms_of_service)
                    // LinkMovementMethod routes taps on the ClickableSpan ranges to their onClick.
                    // Without it, the links render but do nothing.
                    dialogBinding.dialogContentTv.movementMethod = LinkMovementMethod.getInstance()
                    dialogBinding.dialogContentTv.setText(spannableString, TextView.BufferType.SPANNABLE)
                    dialogBinding.dialogCancelTv.setOnClickListener {
                        // Declining records no agreement, so the check at the top of
                        // checkStartMain fails again the next time the splash runs.
                        privacyAlertDialog?.dismiss()
                        TrackEventHelper.track(APP.getInstance(),"SPLASH_PRIVACY_POLICY_DIALOG_CANCEL_CLICKED")
                        finish()
                        L.d(TAG, "showPrivacyPolicyDialog dialogCancelTv clicked")
                    }
                    dialogBinding.dialogConfirmTv.setOnClickListener {
                        privacyAlertDialog?.dismiss()
                        // Agreement is saved before checkStartMain runs, so this re-entry passes
                        // the first check and moves on to the version check.
                        PrivacyPolicyAgreedHelper.setPrivacyPolicyAgreed(this@SplashActivity)
                        APP.getInstance().initAPP()
                        checkStartMain()
                        TrackEventHelper.track(APP.getInstance(),"SPLASH_PRIVACY_POLICY_DIALOG_CONFIRM_CLICKED")
                        L.d(TAG, "showPrivacyPolicyDialog dialogConfirmTv clicked")
                    }
                }

        TrackEventHelper.track(APP.getInstance(),"SPLASH_PRIVACY_POLICY_DIALOG_SHOWED")
    }

    private fun startPrivacyPolicyPage() {
        L.d(TAG, "startPrivacyPolicyPage")
        val privacyPolicyUrl = ConfigManager.get().privacyPolicyUrl
        WebViewActivity.start(this, privacyPolicyUrl)
    }

    private fun startTermsOfServicePage() {
        L.d(TAG, "startTermsOfServicePage")
        val termOfServiceUrl = ConfigManager.get().termOfServiceUrl
        WebViewActivity.start(this, termOfServiceUrl)
    }

    /**
     * Shared by the permission request and onRequestPermissionsResult, so the result handler can
     * recognise its own request.
     */
    private val REQUEST_CODE_ACCESS_FINE_LOCATION = 100

    private fun showLocationPermissionDialog() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            ToastUtils.showLong("需要定位权限")
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_CODE_ACCESS_FINE_LOCATION)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_ACCESS_FINE_LOCATION) {
            // An empty grantResults array, which occurs when the request is interrupted, is
            // treated like a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkStartMain()
            } else {
                ToastUtils.showLong("拒绝了权限请求")
            }
        }
    }

    // 版本检查
    private fun checkVersion() {
        // Must-upgrade is tested first, so a version that meets both conditions gets the forced
        // dialog.
        L.e(TAG, "APP version: ${VersionCheckHelper.getAppVersion(activity)}")
        isVersionChecked = true

        if (VersionCheckHelper.isMustUpgrade(activity)) {
            showMustUpgradeDialog()
        } else if (VersionCheckHelper.isCanUpgrade(activity)) {
            showCanUpgradeDialog()
        } else {
            // 启动主页
            checkStartMain()
        }
    }

    // 强制升级弹窗
    private fun showMustUpgradeDialog() {
        // The dialog is not cancelable and both buttons end in killAPP, so a forced-upgrade
        // version cannot reach MainActivity.
        AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("重要更新")
                .setMessage(ConfigManager.get().androidLatestVersionDescription)
                .setPositiveButton("下载更新") { _, _ ->
                    downloadLatestAPK()
                    // killAPP runs right after the URL is handed to openUrl, whether or not
                    // opening it succeeded.
                    APP.getInstance().killAPP()
                }
                .setNegativeButton("取消") { _, _ ->
                    APP.getInstance().killAPP()
                }
                .show()
    }

    // 建议升级弹窗
    private fun showCanUpgradeDialog() {
        // Unlike the forced dialog, cancel here continues to checkStartMain, which now launches
        // MainActivity because isVersionChecked is already true.
        androidx.appcompat.app.AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("有新版本")
                .setMessage(ConfigManager.get().androidLatestVersionDescription)
                .setPositiveButton("下载更新") { _, _ ->
                    downloadLatestAPK()
                    APP.getInstance().killAPP()
                }
                .setNegativeButton("取消") { _, _ ->
                    checkStartMain()
                }
                .show()
    }

    // 下载需要升级到的APK
    private fun downloadLatestAPK() {
        val androidLatestVersionDownloadUrl = ConfigManager.get().androidLatestVersionDownloadUrl
        // Any exception from openUrl is caught here, shown as a toast, logged and tracked with its
        // message. This lets the caller's killAPP still run.
        try {
            Utils.openUrl(getActivity(), androidLatestVersionDownloadUrl)
        } catch (e: Exception) {
            ToastUtils.showLong("无法跳转")
            L.e(TAG, "downloadLatestAPK", e)
            TrackEventHelper.track(getActivity(),"DOWNLOAD_APK_URL_OPEN_FAIL", mapOf("EXCEPTION" to e.message))
        }
    }
}
