/*
 * Defines the three exam categories A, B and C twice, once for the old question pool and once for
 * the new. The mutable isOldQuestionPool flag picks between the two sets. CATEGORY_MAP is the
 * lookup point: it reads the flag on every call, so callers always get the set that matches the
 * flag's current value.
 */
package com.cydevan.android.radiowave

object Constants {
    const val IS_DEBUG = false

    /**
     * Read on each CATEGORY_MAP lookup and by DBManager, so changing it switches both the category
     * settings and the database helper that later calls get.
     */
    var isOldQuestionPool = true

    const val CATEGORY_A = "A"

    object CATEGORY_OLD {
        val A = CategoryConfig(
            NAME = CATEGORY_A,
            FILE_NAME = "A.json",
            TOTAL_QUESTION_COUNT = 30,
            EXAM_QUESTION_COUNT = 30,
            EXAM_SINGLE_CHOICE_QUESTION_COUNT = 30,
            EXAM_MULTI_CHOICE_QUESTION_COUNT = 0,
            EXAM_QUALIFIED_QUESTION_COUNT = 25,
            EXAM_DURATION = 2400000L
        )
        val B = CategoryConfig(
            NAME = CATEGORY_B,
            FILE_NAME = "B.json",
            TOTAL_QUESTION_COUNT = 50,
            EXAM_QUESTION_COUNT = 50,
            EXAM_SINGLE_CHOICE_QUESTION_COUNT = 50,
            EXAM_MULTI_CHOICE_QUESTION_COUNT = 0,
            EXAM_QUALIFIED_QUESTION_COUNT = 40,
            EXAM_DURATION = 3600000L
        )
        val C = CategoryConfig(
            NAME = CATEGORY_C,
            FILE_NAME = "C.json",
            TOTAL_QUESTION_COUNT = 80,
            EXAM_QUESTION_COUNT = 80,
            EXAM_SINGLE_CHOICE_QUESTION_COUNT = 80,
            EXAM_MULTI_CHOICE_QUESTION_COUNT = 0,
            EXAM_QUALIFIED_QUESTION_COUNT = 60,
            EXAM_DURATION = 5400000L
        )
    }




    /**
     * Being const, these can be used in CATEGORY_OLD above even though they are declared after it.
     */
    const val CATEGORY_B = "B"
    const val CATEGORY_C = "C"
    object CATEGORY_NEW {
        /**
         * In the new pool the exam draws the whole pool, split into single and multiple choice;
         * for A, 32 + 8 = 40 questions, with 30 needed to pass.
         */
        val A = CategoryConfig(
            NAME = CATEGORY_A,
            FILE_NAME = "A-20250728.json",
            TOTAL_QUESTION_COUNT = 32 + 8,
            EXAM_QUESTION_COUNT = 40,
            EXAM_SINGLE_CHOICE_QUESTION_COUNT = 32,
            EXAM_MULTI_CHOICE_QUESTION_COUNT = 8,
            EXAM_QUALIFIED_QUESTION_COUNT = 30,
            EXAM_DURATION = 2400000L
        )
        val B = CategoryConfig(
            NAME = CATEGORY_B,
            FILE_NAME = "B-20250728.json",
            TOTAL_QUESTION_COUNT = 45 + 15,
            EXAM_QUESTION_COUNT = 60,
            EXAM_SINGLE_CHOICE_QUESTION_COUNT = 45,
            EXAM_MULTI_CHOICE_QUESTION_COUNT = 15,
            EXAM_QUALIFIED_QUESTION_COUNT = 45,
            EXAM_DURATION = 3600000L
        )
        val C = CategoryConfig(
            NAME = CATEGORY_C,
            FILE_NAME = "C-20250728.json",
            TOTAL_QUESTION_COUNT = 70 + 20,
            EXAM_QUESTION_COUNT = 90,
            EXAM_SINGLE_CHOICE_QUESTION_COUNT = 70,
            EXAM_MULTI_CHOICE_QUESTION_COUNT = 20,
            EXAM_QUALIFIED_QUESTION_COUNT = 70,
            EXAM_DURATION = 5400000L
        )
    }

    object CATEGORY_MAP {
        /**
         * Unknown keys throw IllegalArgumentException. Example: with the flag true, "B" returns
         * the old B with 50 questions and 40 to pass; with it false, it returns the new B with 60
         * questions and 45 to pass.
         */
        operator fun get(key: String): CategoryConfig = if (isOldQuestionPool) {
            when (key) {
                CATEGORY_OLD.A.NAME -> CATEGORY_OLD.A
                CATEGORY_OLD.B.NAME -> CATEGORY_OLD.B
                CATEGORY_OLD.C.NAME -> CATEGORY_OLD.C
                else -> throw IllegalArgumentException("Category $key not found")
            }
        } else {
            when (key) {
                CATEGORY_NEW.A.NAME -> CATEGORY_NEW.A
                CATEGORY_NEW.B.NAME -> CATEGORY_NEW.B
                CATEGORY_NEW.C.NAME -> CATEGORY_NEW.C
                else -> throw IllegalArgumentException("Category $key not found")
            }
        }
    }

}
