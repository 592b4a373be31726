/*
 * Applies study results to the questions of one category through a single QuestionDAO. Each update
 * method first changes the QuestionItem objects it is given and only then writes them. Callers
 * holding those items therefore see the new counts, flags and notes without selecting again.
 */
package com.cydevan.android.radiowave.repository.question

object QuestionManager {

    private val questionDAO = QuestionDAO()

    fun count(category: String): Int = questionDAO.count(category)

    fun insert(questions: List<Question>) {
        questionDAO.insert(questions)
    }

    fun select(category: String): List<QuestionItem> = questionDAO.select(category)

    fun addCorrect(questionItem: QuestionItem) {
        addCorrect(listOf(questionItem))
    }

    fun addWrong(questionItem: QuestionItem) {
        addWrong(listOf(questionItem))
    }

    /**
     * 答对的题目 答对次数与连续答对次数加一
     */
    fun addCorrect(questionItems: List<QuestionItem>) {
        // Only correctly answered items are changed and written, so a whole paper can be passed to
        // both this and addWrong and each item is counted once. With 40 items and 30 right, 30 are
        // updated here.
        val corrects = questionItems.filter { it.isUserAnswerCorrect }
        corrects.forEach {
            it.correctCount++
            it.correctCountConsecutively++
        }
        questionDAO.updateCorrect(corrects)
    }

    /**
     * 答错或未答的题目 加入错题本，答错次数加一，连续答对清零
     */
    fun addWrong(questionItems: List<QuestionItem>) {
        // Read once, so every item in the batch gets the same wrongTime.
        val now = System.currentTimeMillis()
        val wrongs = questionItems.filter { !it.isUserAnswerCorrect }
        wrongs.forEach {
            it.isWrong = true
            it.wrongCount++
            it.wrongTime = now
            it.correctCountConsecutively = 0
        }
        questionDAO.updateWrong(wrongs)
    }

    /**
     * 移出错题本
     */
    fun deleteWrong(questionItem: QuestionItem) {
        questionItem.isWrong = false
        // Removing an item from the wrong book also restarts its consecutive-correct run, written
        // as a one-item list.
        questionItem.correctCountConsecutively = 0
        questionDAO.updateWrong(listOf(questionItem))
    }

    /**
     * 收藏（附笔记）或取消收藏
     */
    fun updateNote(questionItem: QuestionItem, isCollect: Boolean, collectNote: String) {
        questionItem.isCollect = isCollect
        // Uncollecting clears the note to empty and the time to 0. The DAO gets the item's stored
        // note, so a note passed with isCollect false is dropped.
        questionItem.collectNote = if (isCollect) collectNote else ""
        questionItem.collectTime = if (isCollect) System.currentTimeMillis() else 0L
        questionDAO.updateNote(questionItem.id, isCollect, questionItem.collectNote)
    }

    fun importNotes(notes: List<Map<String, String>>) {
        // One timestamp is passed for the whole import.
        questionDAO.importNotes(notes, System.currentTimeMillis())
    }
}
