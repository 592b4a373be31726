/*
 * Shows the about screen: a back button, the version name from BuildConfig, and two entries that
 * open the privacy policy and terms of service pages in WebViewActivity.
 */
package com.cydevan.android.radiowave.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.cydevan.android.radiowave.BuildConfig
import com.cydevan.android.radiowave.common.ConfigManager
import com.cydevan.android.radiowave.databinding.ActivityAboutBinding

/**
 * 关于
 */
class AboutActivity : BaseActivity() {

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, AboutActivity::class.java))
        }
    }

    private lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        with(binding) {
            tvTitleBarTitle.text = "关于"
            ivTitleBarLeft.setOnClickListener { finish() }
            tvVersion.text = "版本 ${BuildConfig.VERSION_NAME}"
            tvPrivacyPolicy.setOnClickListener {
                // The URL is read from ConfigManager on each tap, not when the screen opens, so a
                // config synced in the meantime is used.
                WebViewActivity.start(activity, ConfigManager.get().privacyPolicyUrl)
            }
            tvTos.setOnClickListener {
                WebViewActivity.start(activity, ConfigManager.get().termOfServiceUrl)
            }
        }
    }
}
