/*
 * Keeps the privacy-policy consent as one Boolean in its own SharedPreferences file through
 * SPUtils; it reads false until setPrivacyPolicyAgreed runs, and nothing here sets it back.
 */
package com.cydevan.android.radiowave.common

import android.content.Context

object PrivacyPolicyAgreedHelper {
    private const val SP_FILE_NAME = "PRIVACY_POLICY"
    private const val SP_KEY_AGREED = "SP_KEY_AGREED"

    fun isPrivacyPolicyAgreed(context: Context): Boolean =
        SPUtils.getBoolean(context, SP_FILE_NAME, SP_KEY_AGREED, false)

    fun setPrivacyPolicyAgreed(context: Context) {
        SPUtils.apply(context, SP_FILE_NAME, SP_KEY_AGREED, true)
    }
}
