/*
 * Settings page that shows whether the pro purchase is unlocked and offers purchase, note export
 * and import, sharing, an about page and account deletion. initView wires each row's click handler
 * once the binding is inflated, and onResume refreshes the pro state each time the page comes back
 * into view. Import goes through the system document picker: import launches it, and
 * resultLauncher reads the chosen CSV into QuestionManager and then confirms with a dialog.
 * Deleting the account logs out, syncs orders and redraws the state.
 */
package com.cydevan.android.radiowave.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.cydevan.android.radiowave.APP
import com.cydevan.android.radiowave.base.IAPManager
import com.cydevan.android.radiowave.base.UserManager
import com.cydevan.android.radiowave.common.ConfigManager
import com.cydevan.android.radiowave.common.ToastUtils
import com.cydevan.android.radiowave.common.TrackEventHelper
import com.cydevan.android.radiowave.databinding.FragmentSettingsBinding
import com.cydevan.android.radiowave.repository.CSVHelper
import com.cydevan.android.radiowave.repository.question.QuestionManager

/**
 * 个人中心页
 */
class SettingsFragment : BaseFragment() {

    companion object {
        const val TAG: String = "SettingsFragment"

        fun new(): SettingsFragment {
            return SettingsFragment()
        }
    }

    private lateinit var binding: FragmentSettingsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the fragment system adds the returned root
        // itself. initView runs here because the handlers need the binding.
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        updateView()
    }

    private fun initView() {
        // If the fragment has no activity at this point, no handlers are set at all.
        val activity = activity ?: return
        with(binding) {
            with(layoutPremium) {
                setOnClickListener {
                    if (IAPManager.isPro()) {
                        ToastUtils.showLong("已经是👑PRO版本")
                    } else {
                        PaywallFragment().show(childFragmentManager, "PaywallFragment")
                    }
                    // The click is tracked whether or not the user is already pro.
                    TrackEventHelper.track(activity, "SETTINGS_PRO_CLICKED")
                }
            }

            with(tvExport) {
                setOnClickListener {
                    ExportActivity.start(activity)
                }
            }

            with(tvImport) {
                setOnClickListener {
                    import()
                }
            }

            with(tvHowToExportOrImport) {
                setOnClickListener {
                    val url = ConfigManager.get().howToExportAndImportNoteUrl
                    WebViewActivity.start(activity, url)
                }
            }

            with(tvShare) {
                setOnClickListener {
                    // trimIndent strips the common leading spaces, so the shared text starts at
                    // the left margin.
                    val message = """
                        【电波浪】

                        🪪
                        电波浪是为正在准备业余无线电操作证书考试的人们设计的APP
                        💯
                        电波浪拥有学习模式，练习模式，模拟考试，错题本，收藏题目笔记本几大功能
                        📱
                        APP介绍： ${ConfigManager.get().appUrl}
                    """.trimIndent()
                    this@SettingsFragment.share(message)
                }
            }

            with(tvAbout) {
                setOnClickListener {
                    AboutActivity.start(activity)
                }
            }

            with(tvAccountDelete) {
                setOnClickListener {
                    // Only pro accounts get past this check. The action then needs two confirming
                    // dialogs, and only the second dialog's positive button calls accountDelete.
                    if (!IAPManager.isPro()) {
                        ToastUtils.showLong("您尚未登录")
                        return@setOnClickListener
                    }
                    AlertDialog.Builder(activity)
                        .setTitle("❗️该操作无法恢复")
                        .setMessage("删除账号后，您账号的所有数据将被删除无法恢复")
                        .setPositiveButton("删除") { _, _ ->
                            AlertDialog.Builder(activity)
                                .setTitle("❗请再次确认")
                                .setMessage("删除账号后，您账号的所有数据将被删除无法恢复")
                                .setPositiveButton("确认删除") { _, _ ->
                                    accountDelete()
                                    TrackEventHelper.track(
                                        APP.getInstance(),
                                        "ACCOUNT_DELETE_CONFIRM_CLICKED"
                                    )
                                }
                                .setNegativeButton("取消") { _, _ ->

                                }
                                .show()
                        }
                        .setNegativeButton("取消") { _, _ ->

                        }
                        .show()
                }
            }
        }
    }

    private fun updateView() {
        with(binding) {
            if (IAPManager.isPro()) {
                tvProState.text = "已解锁🔓"
            } else {
                tvProState.text = "未解锁🔒"
            }
        }
    }

    // 分享
    private fun share(text: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, "电波浪APP")
        intent.putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(intent, "分享：电波浪APP"))
    }

    /**
     * Registered as a property initializer so it exists before the fragment is started, which the
     * Activity Result API requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val activity = this.activity ?: return@registerForActivityResult
            // A cancelled picker, or a result without a uri, does nothing.
            if (result.resultCode == Activity.RESULT_OK) {
                val uri = result.data?.data ?: return@registerForActivityResult
                val notes = CSVHelper.read(activity, uri)
                QuestionManager.importNotes(notes)

                showImportSuccessDialog()

                // Keeps the text after the last slash: a path "/document/notes.csv" gives
                // "notes.csv". A null path leaves fileName null.
                val fileName = uri.path?.let { it.substring(it.lastIndexOf('/') + 1) }

                TrackEventHelper.track(
                    APP.getInstance(),
                    "NOTES_IMPORTED",
                    mapOf("FILE_NAME" to fileName)
                )
            }
        }

    private fun import() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "text/*"
        resultLauncher.launch(intent)
    }

    private fun showImportSuccessDialog() {
        val activity = this.activity ?: return
        AlertDialog.Builder(activity)
            .setTitle("导入完成")
            .setPositiveButton("好的") { _, _ -> }
            .show()
    }

    // 注销
    private fun accountDelete() {
        // updateView runs last so the pro label is redrawn after the logout and the order sync.
        UserManager.logout()
        IAPManager.syncOrders()
        updateView()
    }

}
