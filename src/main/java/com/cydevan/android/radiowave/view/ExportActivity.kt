/*
 * Lets the user export the notes of one question category to a CSV file. A picker sets the
 * category and a text field sets a remark, and both feed updateFileNameView, which rebuilds the
 * shown file name. On confirm, that shown name goes to generationCSV. It selects the category's
 * questions with non-empty notes, writes them through CSVHelper and shows a completion dialog,
 * after which an event is tracked.
 */
package com.cydevan.android.radiowave.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.cydevan.android.radiowave.APP
import com.cydevan.android.radiowave.common.DeviceUtils
import com.cydevan.android.radiowave.common.TrackEventHelper
import com.cydevan.android.radiowave.databinding.ActivityExportBinding
import com.cydevan.android.radiowave.repository.CSVHelper
import com.cydevan.android.radiowave.repository.question.QuestionItem
import com.cydevan.android.radiowave.repository.question.QuestionManager

class ExportActivity : BaseActivity() {
    companion object {
        const val TAG = "ExportActivity"

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, ExportActivity::class.java))
        }
    }

    private lateinit var binding: ActivityExportBinding
    /**
     * Defaults to A to match picker position 0, so a file name can be shown before the picker is
     * touched.
     */
    private var category: String = "A"
    private var fileNameRemark: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        updateView()
    }

    private fun initView() {
        binding.ivTitleBarLeft.setOnClickListener { finish() }

        val categoryArray: Array<String> = arrayOf("A", "B", "C")
        val displayCategoryArray: Array<String> = arrayOf("A类题库", "B类题库", "C类题库")
        binding.picker.minValue = 0
        binding.picker.maxValue = displayCategoryArray.size - 1
        binding.picker.displayedValues = displayCategoryArray
        // newVal indexes categoryArray, which lines up with displayCategoryArray; moving to
        // position 1 sets category to B.
        binding.picker.setOnValueChangedListener { _, _, newVal ->
            category = categoryArray[newVal]
            updateFileNameView()
        }
        binding.tvFilePath.text = "外部存储「下载」文件夹\n${DeviceUtils.getExtStorageDir()}"
        binding.etFileName.addTextChangedListener(object : TextWatcher {
            // Every edit, including clearing the field, replaces the remark and rebuilds the name;
            // an empty remark leaves the trailing separator just before .csv.
            override fun afterTextChanged(s: Editable) {
                fileNameRemark = s.toString()
                updateFileNameView()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        binding.tvConfirm.setOnClickListener {
            // The name is read from the displayed text, so it is whatever updateFileNameView last
            // produced.
            val fileName: String = binding.tvFileName.text.toString()
            generationCSV(fileName)
            TrackEventHelper.track(APP.instance, "NOTES_EXPORTED", mapOf("FILE_NAME" to fileName))
        }
    }

    private fun updateView() {
        updateFileNameView()
    }

    private fun updateFileNameView() {
        binding.tvFileName.text = "电波浪APP笔记-${category}类题目-${fileNameRemark}.csv"
    }

    private fun generationCSV(fileName: String) {
        // Only questions with a non-empty collectNote are exported, so a category with no notes
        // passes an empty list to CSVHelper.
        val questions: List<QuestionItem> = QuestionManager.select(category).filter { it.collectNote.isNotEmpty() }
        CSVHelper.write(questions, fileName)
        showExportSuccessDialog()
    }

    private fun showExportSuccessDialog() {
        AlertDialog.Builder(getActivity())
            .setTitle("导出完成")
            .setMessage("笔记文件已保存在手机存储的「下载」文件夹中")
            .setPositiveButton("好的") { _, _ -> }
            .show()
    }
}
