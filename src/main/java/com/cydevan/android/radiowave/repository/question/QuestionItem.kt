/*
 * Holds one question together with its answer options, its correct and chosen positions, and its
 * wrong, correct and favorite counters. isUserAnswerCorrect compares the chosen positions with the
 * correct ones. randomAnswer reorders the options while keeping both position sets pointing at the
 * same option texts.
 */
package com.cydevan.android.radiowave.repository.question

/**
 * 题目及其答题状态，考试记录与快照以 JSON 保存
 */
data class QuestionItem(
    val id: String,
    val question: Question,
    var answers: List<String> = listOf(),        // 选项文本（可能已打乱顺序）
    var correctAnswers: Set<Int> = setOf(),      // 正确选项在 answers 中的位置
    var userAnswers: MutableSet<Int> = mutableSetOf(), // 用户选择的位置
    var wrongTime: Long = 0L,
    var wrongCount: Int = 0,
    var correctCount: Int = 0,
    var correctCountConsecutively: Int = 0,
    var isWrong: Boolean = false,
    var isCollect: Boolean = false,
    var collectNote: String = "",
    var collectTime: Long = 0L
) {
    /**
     * 选对全部正确选项且没有选错才算答对
     */
    val isUserAnswerCorrect: Boolean
        get() = userAnswers.isNotEmpty() && userAnswers == correctAnswers

    fun isTypeSingleChoice(): Boolean = correctAnswers.size == 1

    /**
     * 打乱选项顺序，正确答案与已选答案随之移动
     */
    fun randomAnswer() {
        val order = answers.indices.shuffled()
        answers = order.map { answers[it] }
        // Example: answers [A,B,C] with correct {0} and order [2,0,1] gives answers [C,A,B] and
        // correct {1}, which is still A.
        correctAnswers = order.indices.filter { order[it] in correctAnswers }.toSet()
        userAnswers = order.indices.filter { order[it] in userAnswers }.toMutableSet()
    }
}
