/*
 * Four practice orderings; toChinese gives each its Chinese label, and its exhaustive when needs a
 * branch for every new constant.
 */
package com.cydevan.android.radiowave.view

enum class PracticeMode {
    SEQUENTIAL,
    RANDOM,
    WRONG_FIRST,
    RAW_FIRST;

    fun toChinese(): String =
            when (this) {
                SEQUENTIAL -> "顺序刷题"
                RANDOM -> "随机刷题"
                WRONG_FIRST -> "优先错题"
                RAW_FIRST -> "优先生疏"
            }
}
