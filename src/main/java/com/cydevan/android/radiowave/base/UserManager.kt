/*
 * Handles phone-number sign-in through the LeanCloud user, captcha and SMS APIs, and ties each
 * account to one device. init must run first, because the device id is stored and read through the
 * context it saves. login writes this device's id onto the user record, and checkOneDeviceLogin
 * later compares that record with the local id to log out an account last used elsewhere.
 */
package com.cydevan.android.radiowave.base

import android.content.Context
import android.util.Log

import cn.leancloud.LCObject
import cn.leancloud.LCUser
import cn.leancloud.sms.LCCaptcha
import cn.leancloud.sms.LCCaptchaDigest
import cn.leancloud.sms.LCCaptchaOption
import cn.leancloud.sms.LCCaptchaValidateResult
import cn.leancloud.sms.LCSMS
import cn.leancloud.sms.LCSMSOption
import cn.leancloud.types.LCNull

import com.cydevan.android.radiowave.common.L
import com.cydevan.android.radiowave.common.SPUtils

import io.reactivex.Observable

import java.util.UUID

object UserManager {

    private const val TAG = "UserManager"
    /**
     * Reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context

    fun init(context: Context) {
        L.i(TAG, "init")
        appContext = context.applicationContext
    }

    fun getDeviceId(): String {
        var device = SPUtils.getString(appContext, "USER", "DEVICE_ID", null)
        // The first call creates a random UUID and persists it, so later calls return the same id.
        if (device == null) {
            device = UUID.randomUUID().toString()
            SPUtils.apply(appContext, "USER", "DEVICE_ID", device)
        }
        return device
    }

    fun getCurrentUser(): LCUser? {
        return LCUser.getCurrentUser()
    }

    fun syncCurrentUser() {
        val query = LCUser.getQuery()
        // Query results are discarded; only failures are logged.
        query.findInBackground().subscribe({ }, { L.e(TAG, "syncCurrentUser", it) })
    }

    fun requestImageCaptcha(): Observable<LCCaptchaDigest> {
        L.d(TAG, "requestImageCaptcha")
        val option = LCCaptchaOption()
        option.width = 90
        option.height = 30
        return LCCaptcha.requestCaptchaInBackground(option)
    }

    fun verifyCaptcha(captchaCode: String, captchaDigest: LCCaptchaDigest):
            Observable<LCCaptchaValidateResult> {
        L.d(TAG, "verifyCaptcha")
        return LCCaptcha.verifyCaptchaCodeInBackground(captchaCode, captchaDigest)
    }

    fun requestSmsCode(phoneNumber: String, captchaValidateToken: String = ""):
            Observable<LCNull> {
        L.d(TAG, "requestSmsCode")
        val smsOption = LCSMSOption()
        smsOption.setSignatureName("示例工作室")
        // An empty token, the default, sends the request without a captcha token.
        if (captchaValidateToken.isNotEmpty()) {
            smsOption.setCaptchaValidateToken(captchaValidateToken)
        }
        return LCSMS.requestSMSCodeInBackground(phoneNumber, smsOption)
    }

    fun login(phoneNumber: String, smsCode: Int): Observable<LCObject> {
        L.d(TAG, "login")
        // The code is an Int, so leading zeros are restored: 42 becomes "000042".
        return LCUser.signUpOrLoginByMobilePhoneInBackground(phoneNumber, smsCode.toString().padStart(6, '0'))
            .concatMap { user: LCUser ->
                Log.d(TAG, "登录注册成功。objectId：" + user.objectId)
                // concatMap makes the returned stream emit the result of saving the user, not the
                // login itself.
                user.put("deviceId", getDeviceId())
                user.saveInBackground()
            }
    }

    fun logout() {
        L.d(TAG, "logout")
        LCUser.logOut()
    }

    fun checkOneDeviceLogin() {
        L.d(TAG, "checkOneDeviceLogin")
        // Log out when the account was last logged in from another device
        getCurrentUser()?.apply {
            val deviceId = getString("deviceId")
            // Logging in on another device overwrites deviceId, so this older device is logged out
            // here.
            if (deviceId != getDeviceId()) {
                logout()
            }
        }
    }
}
