/*
 * Exposes exam record storage as a single shared object, forwarding every insert and lookup
 * unchanged to one ExamDAO instance.
 */
package com.cydevan.android.radiowave.repository.exam

object ExamManager {

    private val examDAO = ExamDAO()

    fun insert(examRecord: ExamRecord): Long {
        return examDAO.insert(examRecord)
    }

    fun select(id: String): ExamRecord? {
        return examDAO.select(id)
    }

    fun selectByCategory(category: String): List<ExamRecord> {
        return examDAO.selectByCategory(category)
    }
}
