/*
 * Lets the user pick a category in either the old or the new question pool. Each of six buttons
 * sets the global Constants.isOldQuestionPool flag, opens CategoryActivity for its category, and
 * then sends a tracking event naming the category and the pool.
 */
package com.cydevan.android.radiowave.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydevan.android.radiowave.Constants
import com.cydevan.android.radiowave.common.TrackEventHelper
import com.cydevan.android.radiowave.databinding.FragmentCategoriesBinding

/**
 * 题库页：选择题库（旧题库 / 2025新题库）与类别
 */
class CategoriesFragment : BaseFragment() {

    private lateinit var binding: FragmentCategoriesBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root and the system adds it.
        binding = FragmentCategoriesBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    private fun initView() {
        with(binding) {
            tvCategoryAOldPool.setOnClickListener { startCategory(Constants.CATEGORY_A, true) }
            tvCategoryBOldPool.setOnClickListener { startCategory(Constants.CATEGORY_B, true) }
            tvCategoryCOldPool.setOnClickListener { startCategory(Constants.CATEGORY_C, true) }
            tvCategoryANewPool.setOnClickListener { startCategory(Constants.CATEGORY_A, false) }
            tvCategoryBNewPool.setOnClickListener { startCategory(Constants.CATEGORY_B, false) }
            tvCategoryCNewPool.setOnClickListener { startCategory(Constants.CATEGORY_C, false) }
        }
    }

    private fun startCategory(category: String, isOldQuestionPool: Boolean) {
        // A click can arrive after the fragment is detached, when activity is null; then nothing
        // happens.
        val activity = activity ?: return
        // The flag is set before starting because CategoryActivity reads this global flag when it
        // builds its title.
        Constants.isOldQuestionPool = isOldQuestionPool
        CategoryActivity.start(activity, category)
        TrackEventHelper.track(
            activity, "CATEGORY_CLICKED",
            mapOf("CATEGORY" to category, "OLD_QUESTION_POOL" to isOldQuestionPool)
        )
    }
}
