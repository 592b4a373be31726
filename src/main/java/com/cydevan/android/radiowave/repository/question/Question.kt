package com.cydevan.android.radiowave.repository.question

/**
 * Answers are checked by position: correctAnswers {0, 2} means answer0 and answer2 are correct, so
 * a multi-answer question holds several indices.
 */
data class Question(
    val category: String,                      // 执照类别 A B C
    val questionIdOld: String = "",            // [旧题库可用] 题目编号
    val paragraph: String = "",                // 段落
    val questionId: String,                    // 问题编号
    val question: String,                      // 问题文本
    val correctAnswers: Set<Int> = emptySet(), // 正确答案编号 set集合 index从0开始
    val answer0: String,                       // 选项1文本
    val answer1: String,                       // 选项2文本
    val answer2: String,                       // 选项3文本
    val answer3: String,                       // 选项4文本
    val pic: String                            // 配图 (旧题库仅给出名字 需定位到文件夹查找)
)
