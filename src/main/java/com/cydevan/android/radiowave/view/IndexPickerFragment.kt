/*
 * Shows a bottom sheet for picking one number from 1 to count, where the caller's index is the
 * zero-based form of that number. A vertical list offers blocks of 100 numbers. Choosing a block
 * rebuilds the horizontal grid below it through updateGridRv. Tapping a number in the grid
 * dismisses the sheet, stores the new zero-based index and passes it to onClick. Both adapters
 * receive index + 1 as selectedNumber so the current choice is highlighted.
 */
package com.cydevan.android.radiowave.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevan.android.radiowave.R
import com.cydevan.android.radiowave.common.ToastUtils
import com.cydevan.android.radiowave.databinding.FragmentIndexPickerBinding
import com.cydevan.android.radiowave.databinding.RvItemNumberBinding
import com.cydevan.android.radiowave.databinding.RvItemNumberRangeBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.os.Bundle

/**
 * 选台
 */
class IndexPickerFragment(
    var index: Int = 0,
    val count: Int = 0,
    private val onClick: (Int) -> Unit = {}
) : BottomSheetDialogFragment() {
    // Set in onCreateView, so initView and updateGridRv must only run after it has been assigned.
    private lateinit var binding: FragmentIndexPickerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 系统重建时回调已丢失，关闭选台
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = FragmentIndexPickerBinding.inflate(layoutInflater, container, false)
        initView()
        return binding.root
    }

    private fun initView() {
        // Splits 1..count into blocks of 100 that always end on a multiple of 100, so count = 250
        // gives 1..100, 101..200 and 201..300. Numbers above count in the last block are turned
        // away by the check in the grid click.
        val numberRanges = (1..count step 100).map {
            val last = it + 99
            it..last
        }
        binding.rvNumberRanges.adapter = NumberRangesAdapter(
            numberRanges = numberRanges,
            selectedNumber = index + 1
        ) { updateGridRv(it) }
        binding.rvNumberRanges.layoutManager = LinearLayoutManager(activity)
        // Finds the block holding the selected number and falls back to the first block when none
        // does; with index 149 the number 150 lies in 101..200, so i becomes 1.
        var i = 0
        numberRanges.forEachIndexed { index, range ->
            if (range.first <= this.index + 1 && this.index + 1 <= range.last) {
                i = index
            }
        }
        updateGridRv(numberRanges[i])
    }

    // Orders a block by last digit 1 to 9 and then 0, each group ascending, so 1..100 becomes 1,
    // 11, …, 91, 2, 12, …, 100. The horizontal grid has 10 rows and fills each column top to
    // bottom, so the first column holds 1 to 91 and the rows read 1 to 10, 11 to 20 and so on.
    private fun updateGridRv(range: IntRange) {
        val numbers = mutableListOf<Int>().also { list ->
            val rangeNumbers = range.toList()
            (1..< 11).forEach { i ->
                val filteredNumbers = rangeNumbers.filter { number ->
                    val numberMod10 = number % 10
                    // Numbers ending in 0 form the tenth group, which becomes the last column.
                    val lastDigit = if (i != 10) i else 0
                    numberMod10 == lastDigit
                }
                list.addAll(filteredNumbers.sortedBy { it / 10 })
            }
        }
        binding.rvNumbers.adapter = NumbersAdapter(
            numbers = numbers,
            selectedNumber = index + 1
        ) {
            val index = it - 1
            // Blocks are padded up to 100, so a tapped number above count is refused here and the
            // sheet stays open.
            if (index >= count) {
                ToastUtils.showLong("\u8D85\u51FA\u8303\u56F4") // 超出范围
                return@NumbersAdapter
            }
            // The sheet closes and index is updated before the caller's callback runs with the
            // zero-based value.
            dismiss()
            this.index = index
            onClick.invoke(index)
        }
        binding.rvNumbers.layoutManager = GridLayoutManager(activity, 10, RecyclerView.HORIZONTAL, false)
    }

    // Lists the blocks. Its highlight marks the block containing selectedNumber, which is fixed
    // when the adapter is built, so the highlight does not follow the block the user taps.
    private class NumberRangesAdapter(
        private val numberRanges: List<IntRange>,
        private val selectedNumber: Int?,
        private val onClick: (IntRange) -> Unit
    ) : RecyclerView.Adapter<NumberRangesAdapter.NumberRangeViewHolder>() {
        override fun getItemCount(): Int = numberRanges.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberRangeViewHolder =
            NumberRangeViewHolder(RvItemNumberRangeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        override fun onBindViewHolder(holder: NumberRangeViewHolder, position: Int) = holder.bind(numberRanges[position])

        inner class NumberRangeViewHolder(private val binding: RvItemNumberRangeBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(numberRange: IntRange) {
                binding.textNumberRange.text = "${numberRange.first}-${numberRange.last}"
                if (selectedNumber != null && numberRange.contains(selectedNumber)) {
                    binding.textNumberRange.setBackgroundResource(R.color.color_button)
                } else {
                    // Clears the background explicitly because a recycled holder may still carry
                    // the highlight from another block.
                    binding.textNumberRange.setBackgroundResource(0)
                }
                binding.root.setOnClickListener {
                    onClick(numberRange)
                }
            }
        }
    }

    // Shows one block's numbers in the order built by updateGridRv. A new instance is made for
    // each block, and only the cell equal to selectedNumber is highlighted.
    private class NumbersAdapter(
        private val numbers: List<Int>,
        private val selectedNumber: Int?,
        private val onItemClick: (Int) -> Unit
    ) : RecyclerView.Adapter<NumbersAdapter.NumberViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberViewHolder {
            val binding = RvItemNumberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return NumberViewHolder(binding)
        }

        override fun onBindViewHolder(holder: NumberViewHolder, position: Int) {
            val number = numbers[position]
            holder.bind(number, number == selectedNumber)
        }

        override fun getItemCount(): Int = numbers.size

        inner class NumberViewHolder(private val binding: RvItemNumberBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(number: Int, isSelected: Boolean) {
                binding.textNumber.text = number.toString()
                binding.textNumber.setBackgroundResource(if (isSelected) R.color.color_button else 0)
                binding.root.setOnClickListener { onItemClick(number) }
            }
        }
    }
}
