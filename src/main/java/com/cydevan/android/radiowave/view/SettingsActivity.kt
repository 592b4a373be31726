/*
 * Runs the settings screen: it shows whether the pro unlock is held, opens the paywall, export,
 * help, share and about screens, and imports notes. Importing starts in import(), which opens the
 * system document picker. The result comes back to resultLauncher, which reads the chosen file
 * with CSVHelper, hands the notes to QuestionManager, shows a confirmation dialog and records a
 * tracking event. The pro label is set in onResume, so it is refreshed each time the screen comes
 * back to the front.
 */
package com.cydevan.android.radiowave.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.cydevan.android.radiowave.APP
import com.cydevan.android.radiowave.base.IAPManager
import com.cydevan.android.radiowave.common.ConfigManager
import com.cydevan.android.radiowave.common.ToastUtils
import com.cydevan.android.radiowave.common.TrackEventHelper
import com.cydevan.android.radiowave.databinding.ActivitySettingsBinding
import com.cydevan.android.radiowave.repository.CSVHelper
import com.cydevan.android.radiowave.repository.question.QuestionManager

class SettingsActivity: BaseActivity() {
    private lateinit var binding: ActivitySettingsBinding

    /**
     * Registered as a field initializer because AndroidX requires launchers to be registered
     * before the activity reaches STARTED. The callback does nothing when the picker is cancelled
     * or returns no URI.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode != RESULT_OK) {
                return@registerForActivityResult
            }
            val data: Intent? = result.data
            val uri = data?.data
            if (uri == null) {
                return@registerForActivityResult
            }
            val notes = CSVHelper.read(getActivity(), uri)
            QuestionManager.importNotes(notes)
            showImportSuccessDialog()
            // The file name is the part of the URI path after its last slash. For example,
            // "/document/notes.csv" has its last '/' at index 9, so the substring starts at 10 and
            // gives "notes.csv". A path with no slash gives -1 + 1 = 0, which is the whole path,
            // and a null path sends null.
            TrackEventHelper.track(
                APP.getInstance(),
                "NOTES_IMPORTED",
                mapOf(
                    "FILE_NAME" to uri.path?.substring((uri.path?.lastIndexOf('/') ?: 0) + 1)
                )
            )
        }

    companion object {
        const val TAG = "SettingsActivity"

        /**
         * Convenience launcher so callers don't build the intent themselves.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, SettingsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        updateView()
    }

    /**
     * Checked again on every resume so the label changes after a purchase made on the paywall.
     */
    override fun onResume() {
        super.onResume()
        val premium = IAPManager.isPro()
        if (premium) {
            binding.tvProState.text = "已解锁\uD83D\uDD13"
        } else {
            binding.tvProState.text = "未解锁\uD83D\uDD12"
        }
    }

    private fun initView() {
        binding.ivTitleBarLeft.setOnClickListener {
            finish()
        }
        // The click is tracked in both branches, whether or not the user is already pro.
        binding.layoutPremium.setOnClickListener {
            if (IAPManager.isPro()) {
                ToastUtils.showLong("已经是\uD83D\uDC51PRO版本")
            } else {
                PaywallFragment().show(supportFragmentManager, "PaywallFragment")
            }
            TrackEventHelper.track(this, "SETTINGS_PRO_CLICKED")
        }
        binding.tvExport.setOnClickListener {
            ExportActivity.start(getActivity())
        }
        binding.tvImport.setOnClickListener {
            this.import()
        }
        binding.tvHowToExportOrImport.setOnClickListener {
            val url = ConfigManager.get().howToExportAndImportNoteUrl
            WebViewActivity.start(getActivity(), url)
        }
        binding.tvShare.setOnClickListener {
            // trimIndent removes the shared leading indentation of the raw string. The app URL is
            // read from ConfigManager at click time.
            share("""
                【电波浪】
                
                🪪
                电波浪是为正在准备业余无线电操作证书考试的人们设计的APP
                💯
                电波浪拥有学习模式，练习模式，模拟考试，错题本，收藏题目笔记本几大功能
                📱
                APP介绍： ${ConfigManager.get().appUrl}""".trimIndent())
        }
        binding.tvAbout.setOnClickListener {
            AboutActivity.start(getActivity())
        }
    }

    /**
     * Wrapped in a chooser so the user picks the target app each time.
     */
    private fun share(string: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, "电波浪APP")
        intent.putExtra(Intent.EXTRA_TEXT, string)
        startActivity(Intent.createChooser(intent, "分享：电波浪APP"))
    }

    private fun updateView() {
    }

    private fun import() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "text/*"
        resultLauncher.launch(intent)
    }

    /**
     * The button handler is empty, so pressing it only closes the dialog.
     */
    private fun showImportSuccessDialog() {
        AlertDialog.Builder(getActivity())
            .setTitle("导入完成")
            .setPositiveButton("好的") { _, _ ->
            }
            .show()
    }
}
