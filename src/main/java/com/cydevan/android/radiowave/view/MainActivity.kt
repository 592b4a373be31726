/*
 * Hosts three tab fragments in one container and switches between them by showing one fragment and
 * hiding the others, so each keeps its state while hidden. onCreate adds the fragments only on a
 * fresh start, wires the tab views, selects the first tab and may show a notice dialog. switchTab
 * recolors the icons and labels, then calls switchFragment, which looks the fragments up by the
 * tags in fragmentTags. A tag's position in fragmentTags must therefore match its tab's position.
 */
package com.cydevan.android.radiowave.view

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.cydevan.android.radiowave.R
import com.cydevan.android.radiowave.common.ConfigManager
import com.cydevan.android.radiowave.databinding.ActivityMainBinding
import com.cydevan.android.radiowave.databinding.DialogNoticeBinding

class MainActivity : BaseActivity() {
    private lateinit var binding: ActivityMainBinding

    private var tabIndex = 0

    private val fragmentTags = arrayOf("CategoriesFragment", "ToolsFragment", "SettingsFragment")

    private var tabItems: Array<View> = emptyArray()
    private var ivTabItems: Array<ImageView> = emptyArray()
    private var tvTabItems: Array<TextView> = emptyArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // After recreation the FragmentManager restores the fragments it already holds, so adding
        // them again would stack duplicates in the container.
        if (savedInstanceState == null && supportFragmentManager.findFragmentByTag(fragmentTags[0]) == null) initFragments()
        initView()
        // Runs on every creation after initView has filled the view arrays, so a recreated
        // activity returns to the first tab and not to the one last selected.
        switchTab(0)
        checkIfShowNoticeDialog()
    }

    private fun initFragments() {
        // commitNow applies the transaction at once, so the switchFragment call that follows in
        // onCreate can already find the fragments by tag.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.layoutContainer, CategoriesFragment(), fragmentTags[0])
            .add(R.id.layoutContainer, ToolsFragment(), fragmentTags[1])
            .add(R.id.layoutContainer, SettingsFragment.new(), fragmentTags[2])
            .commitNow()
    }

    private fun switchFragment(fragmentTagToShow: String) {
        val ft = supportFragmentManager.beginTransaction()
        fragmentTags.forEach { tag ->
            val fragment = supportFragmentManager.findFragmentByTag(tag)
            // A tag with no fragment behind it is skipped.
            fragment?.let {
                if (tag == fragmentTagToShow) {
                    ft.show(it)
                } else {
                    ft.hide(it)
                }
            }
        }
        ft.commit()
    }

    private fun initView() {
        tabItems = arrayOf(
            binding.tabItem0,
            binding.tabItem1,
            binding.tabItem2
        )
        // Each listener captures its own position, which becomes the tab index passed to
        // switchTab.
        tabItems.forEachIndexed { index, tabItem -> tabItem.setOnClickListener { switchTab(index) } }
        ivTabItems = arrayOf(
            binding.ivTabItem0,
            binding.ivTabItem1,
            binding.ivTabItem2
        )
        tvTabItems = arrayOf(
            binding.tvTabItem0,
            binding.tvTabItem1,
            binding.tvTabItem2
        )
    }

    private fun switchTab(tabIndex: Int) {
        this.tabIndex = tabIndex

        ivTabItems.forEachIndexed { index, imageView ->
            if (index == tabIndex) {
                imageView.imageTintList = ColorStateList.valueOf(getColor(R.color.color_theme))
            } else {
                // Clearing the tint lets unselected icons show their drawable's own colors.
                imageView.imageTintList = null
            }
        }

        tvTabItems.forEachIndexed { index, textView ->
            if (index == tabIndex) {
                textView.setTextColor(getColor(R.color.color_theme))
            } else {
                textView.setTextColor(getColor(R.color.color_foreground))
            }
        }

        switchFragment(fragmentTags[this.tabIndex])
    }

    private fun checkIfShowNoticeDialog() {
        val notice = ConfigManager.get().notice
        // An empty notice means no dialog is shown.
        if (notice.isEmpty()) return

        val binding = DialogNoticeBinding.inflate(LayoutInflater.from(activity))
        val dialog = AlertDialog.Builder(activity)
            .setView(binding.root)
            .create()

        binding.tvMessage.text = notice
        binding.tvConfirm.setOnClickListener { dialog.dismiss() }
        // The dialog cannot be cancelled, so only the confirm button closes it.
        dialog.setCancelable(false)
        dialog.show()
    }

    companion object {
        /**
         * 启动
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, MainActivity::class.java)
            activity.startActivity(intent)
        }
    }

}
