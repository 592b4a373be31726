/*
 * Shows a single web page whose address arrives as an intent extra, with JavaScript enabled, and
 * closes when the title bar's left icon is tapped.
 */
package com.cydevan.android.radiowave.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cydevan.android.radiowave.databinding.ActivityWebviewBinding

class WebViewActivity : BaseActivity() {

    companion object {

        private const val ARG_URL = "ARG_URL"

        /**
         * url may be null; the extra is still put, and onCreate then loads nothing.
         */
        fun start(context: Context, url: String?) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(ARG_URL, url)
            context.startActivity(intent)
        }

    }

    private lateinit var binding: ActivityWebviewBinding

    private var mUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initTitleBar()
        mUrl = intent.getStringExtra(ARG_URL)
        // JavaScript is switched on before loadUrl, so scripts run from the first load.
        binding.webView.settings.javaScriptEnabled = true
        // A missing URL leaves the WebView blank.
        mUrl?.let {
            binding.webView.loadUrl(it)
        }
    }

    private fun initTitleBar() {
        binding.titleBarLeftIv.setOnClickListener {
            finish()
        }
    }
}
