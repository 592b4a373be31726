/*
 * Searches one category's question bank by keyword and lists the matches with the keyword
 * highlighted. start passes the category as an intent extra. onCreate reads it, builds the views
 * and loads every question of that category once. Each search filters that cached list in memory
 * by question text or any of the four answers, gives the result and keyword to the adapter, and
 * redraws the whole list. Tapping a row opens SearchResultActivity with the ids of all current
 * matches and the tapped row's index.
 */
package com.cydevan.android.radiowave.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cydevan.android.radiowave.R
import com.cydevan.android.radiowave.common.KeyboardHelper
import com.cydevan.android.radiowave.common.ToastUtils
import com.cydevan.android.radiowave.databinding.ActivitySearchBinding
import com.cydevan.android.radiowave.databinding.RvItemSearchBinding
import com.cydevan.android.radiowave.repository.question.QuestionItem
import com.cydevan.android.radiowave.repository.question.QuestionManager
import com.squareup.picasso.Picasso

class SearchActivity : BaseActivity() {

    companion object {
        private const val ARG_CATEGORY = "ARG_CATEGORY"

        fun start(activity: Activity, category: String) {
            val intent = Intent(activity, SearchActivity::class.java)
            intent.putExtra(ARG_CATEGORY, category)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActivitySearchBinding

    private lateinit var category: String

    private lateinit var rvAdapter: SearchRvAdapter

    /**
     * Every question of the category, loaded once in updateData; searches filter this list without
     * reloading it.
     */
    private var allQuestionItems: List<QuestionItem> = emptyList()

    /**
     * Current matches, empty until the first search, so the list starts blank.
     */
    private var questionItems: List<QuestionItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initData must run first because initView and updateData both read category.
        initData()
        initView()
        updateData()
    }

    private fun initData() {
        // A missing extra finishes the activity and returns early without setting category.
        category = intent.getStringExtra(ARG_CATEGORY) ?: run {
            finish()
            return
        }
    }

    private fun initView() {
        binding.tvTitleBarTitle.text = "${category}类题库搜索"
        binding.ivTitleBarLeft.setOnClickListener { finish() }
        binding.rv.layoutManager = LinearLayoutManager(getActivity())
        // The adapter starts with the empty questionItems; search later swaps in its list and
        // keyword.
        rvAdapter = SearchRvAdapter(
            questionItems,
        ) {
            // Passes the ids of all current matches in display order. It also passes the tapped
            // item's position among them, found with indexOf, so equal items resolve to the first
            // one.
            val list = mutableListOf<String>()
            questionItems.forEach { list.add(it.id) }
            val index = questionItems.indexOf(it)
            SearchResultActivity.start(
                getActivity(),
                category,
                list.toTypedArray(),
                index
            )
        }
        binding.rv.adapter = rvAdapter
        binding.tvSearch.setOnClickListener {
            search()
        }
        // Only the keyboard's search action runs a search and consumes the event; other actions
        // return false so default handling applies.
        binding.etSearchKeyword.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    search()
                    true
                }

                else -> false
            }
        }
        KeyboardHelper.show(binding.etSearchKeyword)
    }

    private fun updateData() {
        allQuestionItems = QuestionManager.select(category)
        // randomAnswer runs once per item at load, before the adapter later reads each item's
        // answers and correctAnswers.
        allQuestionItems.forEach { it.randomAnswer() }
    }

    private fun updateView() {
        // The whole list is redrawn because search replaces it wholesale rather than editing rows.
        rvAdapter.notifyDataSetChanged()
    }

    private fun search() {
        val keyword = binding.etSearchKeyword.text.toString()
        // Only an empty keyword is rejected; a keyword of spaces is searched as is.
        if (keyword.isEmpty()) {
            ToastUtils.showLong("关键字不能为空")
            return
        }
        // Matching is a case-sensitive substring test against the question and the raw answer0 to
        // answer3 fields. For example, "ab" matches a question "xaby" but not "xABy".
        questionItems = allQuestionItems.filter {
            val questionMatches = it.question.question.contains(keyword)
            val answerMatches = it.question.answer0.contains(keyword) ||
                    it.question.answer1.contains(keyword) ||
                    it.question.answer2.contains(keyword) ||
                    it.question.answer3.contains(keyword)
            questionMatches || answerMatches
        }
        rvAdapter.list = questionItems
        rvAdapter.highlight = keyword
        // The keyboard is hidden so the refreshed results are not covered.
        KeyboardHelper.hide(binding.etSearchKeyword)
        updateView()
    }

    private class SearchRvAdapter(
        var list: List<QuestionItem>,
        var highlight: String = "",
        val onClickItem: (QuestionItem) -> Unit
    ) : RecyclerView.Adapter<SearchRvAdapter.ViewHolder>() {

        /**
         * Labels are paired by index with the four answer views and item.answers entries.
         */
        private val optionLabels = arrayOf("A：", "B：", "C：", "D：")

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = RvItemSearchBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = list[position]
            // The listener is rebound on every bind because recycled holders would otherwise open
            // the item they showed before.
            holder.binding.root.setOnClickListener { onClickItem.invoke(item) }
            val color = holder.binding.root.context.getColor(R.color.color_theme)
            holder.binding.tvQuestion.text = getHighlightSpannableString(
                item.question.question, highlight, color
            )
            val tvs = arrayOf(
                holder.binding.tvAnswer0,
                holder.binding.tvAnswer1,
                holder.binding.tvAnswer2,
                holder.binding.tvAnswer3,
            )
            for (index in 0..3) {
                val tv = tvs[index]
                // Indexes in correctAnswers are drawn green; the others must be reset explicitly,
                // or a recycled row could keep green text.
                if (item.correctAnswers.contains(index)) {
                    tv.setTextColor(Color.GREEN)
                } else {
                    // A throwaway TextView supplies the default text colors for the reset.
                    val defaultTextView = TextView(holder.binding.root.context)
                    tv.setTextColor(defaultTextView.textColors)
                }
                val sb = SpannableStringBuilder()
                sb.append(optionLabels[index])
                sb.append(
                    getHighlightSpannableString(
                        item.answers[index], highlight, color
                    )
                )
                tv.text = sb

            }
            // Clearing the image keeps a recycled row from showing the previous item's picture.
            if (item.question.pic.isEmpty()) {
                holder.binding.ivPic.setImageDrawable(null)
            } else {
                // Pictures are loaded by Picasso from the app's bundled assets folder.
                val url = "file:///android_asset/pic/${item.question.pic}"
                Picasso.get().load(url).into(holder.binding.ivPic)
            }
        }

        /**
         * Colors and bolds every non-overlapping occurrence of highlight, scanning left to right.
         * For "abab" with "ab", spans cover 0–2 and 2–4. For "aaa" with "aa", only 0–2 is marked
         * because the next search starts at 2.
         */
        fun getHighlightSpannableString(
            text: String, highlight: String, highlightColor: Int = Color.YELLOW
        ): SpannableString {
            val spannableString = SpannableString(text)
            // An empty highlight would match at the same index forever
            var startIndex = if (highlight.isEmpty()) -1 else text.indexOf(highlight, 0)

            while (startIndex >= 0) {
                val endIndex = startIndex + highlight.length
                spannableString.setSpan(
                    ForegroundColorSpan(highlightColor),
                    startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Searching from endIndex, not startIndex + 1, is what keeps the matches from
                // overlapping.
                startIndex = text.indexOf(highlight, endIndex)
            }

            return spannableString
        }

        /**
         * Replaces the receiving TextView's text with a highlighted copy of its current text.
         */
        fun TextView.highlightText(
            textToHighlight: String,
            highlightColor: Int = Color.YELLOW
        ) {
            val spannableString = getHighlightSpannableString(text.toString(), textToHighlight, highlightColor)
            setText(spannableString)
        }

        /**
         * Holds the item binding so onBindViewHolder can reach each row's views directly.
         */
        private class ViewHolder(
            var binding: RvItemSearchBinding
        ) : RecyclerView.ViewHolder(binding.root)

    }

}
