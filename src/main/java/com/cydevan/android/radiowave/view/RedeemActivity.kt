/*
 * A screen that upgrades the user to PRO with a redeem code, after phone sign-in by SMS code. The
 * SMS request goes through an image captcha dialog: requestImageCaptcha fills captchaDigest,
 * verifyCaptcha turns the typed answer into captchaToken, and requestSmsCode sends that token with
 * the phone number. loginAndRedeem then logs in with the phone number and SMS code, syncs orders
 * and runs the redeem chain. Each step is an RxJava Observer whose callbacks update views and show
 * toasts.
 */
package com.cydevan.android.radiowave.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import cn.leancloud.LCObject
import cn.leancloud.sms.LCCaptchaDigest
import cn.leancloud.sms.LCCaptchaValidateResult
import cn.leancloud.types.LCNull
import com.cydevan.android.radiowave.base.IAPManager
import com.cydevan.android.radiowave.base.UserManager
import com.cydevan.android.radiowave.common.ConfigManager
import com.cydevan.android.radiowave.common.DeviceUtils
import com.cydevan.android.radiowave.common.L
import com.cydevan.android.radiowave.common.ToastUtils
import com.cydevan.android.radiowave.databinding.ActivityRedeemBinding
import com.cydevan.android.radiowave.databinding.DialogCaptchaBinding
import com.squareup.picasso.Picasso
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class RedeemActivity: BaseActivity() {

    private lateinit var binding: ActivityRedeemBinding
    /**
     * Null until the first image captcha arrives; each refresh replaces it, and verifyCaptcha
     * refuses to run while it is null.
     */
    private var captchaDigest: LCCaptchaDigest? = null
    /**
     * Empty until a captcha check succeeds; requestSmsCode sends whatever value it holds at that
     * moment.
     */
    private var captchaToken = ""
    private lateinit var captchaDialogBinding: DialogCaptchaBinding
    /**
     * Built once in initView and reused for every SMS request, so the same binding and input field
     * are shown each time.
     */
    private lateinit var captchaDialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRedeemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initView()
        updateView()
    }


    /**
     * finish() only schedules the close, so onCreate still goes on to initView and updateView for
     * a PRO user.
     */
    private fun initData() {
        if(IAPManager.isPro()) {
            ToastUtils.showLong("已经是👑PRO版本")
            finish()
        }
    }

    private fun initView() {
        binding.ivTitleBarLeft.setOnClickListener { finish() }
        // Inflated before the dialog is built, because both the click listeners and setView need
        // the binding.
        captchaDialogBinding = DialogCaptchaBinding.inflate(LayoutInflater.from(this))
        captchaDialogBinding.ivCaptcha.setOnClickListener {
            requestImageCaptcha()
        }

        captchaDialogBinding.tvCancel.setOnClickListener {
            captchaDialog.dismiss()
        }
        captchaDialogBinding.tvConfirm.setOnClickListener {
            verifyCaptcha()
        }
        // Not cancelable, so the dialog closes only through the Cancel button or a successful
        // captcha check.
        captchaDialog = AlertDialog.Builder(activity)
            .setView(captchaDialogBinding.root)
            .setTitle("请输入图形验证码")
            .setCancelable(false)
            .create()

        // Each tap asks for a fresh captcha before showing the dialog. The image arrives later, so
        // the dialog may appear before the picture loads.
        binding.tvRequestSmsCode.setOnClickListener {
            requestImageCaptcha()
            captchaDialog.show()
        }

        binding.tvRedeem.setOnClickListener {
            loginAndRedeem()
        }

        // This screen is closed first, so Back from the restore screen does not return here.
        binding.tvRestorePurchase.setOnClickListener {
            finish()
            RestorePurchaseActivity.start(activity)
        }

        binding.tvPrivacyPolicy.setOnClickListener {
            val url = ConfigManager.get().privacyPolicyUrl
            WebViewActivity.start(activity, url)

        }

        binding.tvTos.setOnClickListener {
            val url = ConfigManager.get().termOfServiceUrl
            WebViewActivity.start(activity, url)
        }
    }


    /**
     * Called when the dialog opens and whenever the image is tapped. Each success overwrites
     * captchaDigest, so only the latest image matches what the user types.
     */
    private fun requestImageCaptcha() {
        UserManager.requestImageCaptcha().subscribe(object: Observer<LCCaptchaDigest> {
            override fun onSubscribe(d: Disposable) {
                // Clearing the input on every refresh keeps an answer to an old image from being
                // submitted.
                captchaDialogBinding.tvCaptionHint.text = "正在获取图形验证码..."
                captchaDialogBinding.etCaptcha.setText("")
            }

            override fun onNext(avCaptchaDigest: LCCaptchaDigest) {
                Log.d("TAG", "图片的 URL 是：" +
                    avCaptchaDigest.captchaUrl)
                // 下面使用 Picasso 获取验证码图片，
                captchaDialogBinding.tvCaptionHint.text = "点击图片 刷新验证码"
                // Stored before the image loads, so verifyCaptcha can check an answer as soon as
                // the digest is known.
                captchaDigest = avCaptchaDigest
                // 注意这里用的是 captchaDigest 成员变量
                Picasso.get().load(captchaDigest?.captchaUrl).into(captchaDialogBinding.ivCaptcha)
            }
            override fun onError(throwable: Throwable) {
                Log.d("TAG", "Result: Failed to request CAPTCHA. Reason: " +
                    throwable.message)
                ToastUtils.showLong("异常：${throwable.message}")
            }
            override fun onComplete() {
            }
        })
    }

    /**
     * Requires a digest from requestImageCaptcha and a non-empty answer. On success the token is
     * saved, the dialog is dismissed and the SMS request follows at once. On failure the dialog
     * stays open with a toast.
     */
    private fun verifyCaptcha() {
        if(captchaDigest == null) {
            ToastUtils.showLong("正在获取图形证码...")
            return
        }
        val captchaCode = captchaDialogBinding.etCaptcha.text.toString()
        if (captchaCode.isEmpty()) {
            ToastUtils.showLong("尚未输入验证码")
            return
        }


        UserManager.verifyCaptcha(captchaCode, captchaDigest!!).subscribe(object: Observer<LCCaptchaValidateResult> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(avCaptchaValidateResult: LCCaptchaValidateResult) {
                L.d(TAG, "Result: Verification completed.")
                // Stored before requestSmsCode runs, because that method reads the field rather
                // than taking the token as a parameter.
                captchaToken = avCaptchaValidateResult.validateToken
                // 进行后续操作，如发送短信验证码
                captchaDialog.dismiss()
                requestSmsCode()
            }

            override fun onError(throwable: Throwable) {
                L.e(TAG, "Result: Verification captcha failed. Reason: " +
                    throwable.message)
                ToastUtils.showLong("${throwable.message}")
            }

            override fun onComplete() {
            }
        })

    }

    /**
     * The phone number must parse as a Long, so "138 0000" with a space is rejected. The original
     * string is sent, not the parsed number.
     */
    private fun requestSmsCode() {
        val phoneNumber = binding.etPhoneNumber.text.toString()
        val number = phoneNumber.toLongOrNull()
        if (number == null) {
            ToastUtils.showLong("电话号码格式错误")
            return
        }
        UserManager.requestSmsCode(phoneNumber, captchaToken).subscribe(object: Observer<LCNull> {
            override fun onSubscribe(d: Disposable) {
                Log.d(TAG, "onSubscribe: succeed to request SMSCode.")
                // Runs in onSubscribe, so the button locks as soon as the request starts, before
                // any reply.
                disableSmsCodeBtnAndStartTimer()
            }

            override fun onError(e: Throwable) {
                Log.d(TAG, "onError: failed to request SMSCode. cause:" + e.message)
                ToastUtils.showLong("${e.message}")
            }

            override fun onComplete() {
                Log.d(TAG, "onComplete: succeed to request SMSCode.")
            }

            override fun onNext(t: LCNull) {
                Log.d(TAG, "onNext: succeed to request SMSCode.")
            }

        })
    }

    /**
     * Locks the SMS button for 60 seconds, ticking once a second. With 45300 ms left, integer
     * division shows "45秒". onFinish re-enables the button and restores its label.
     */
    private fun disableSmsCodeBtnAndStartTimer() {
        binding.tvRequestSmsCode.isEnabled = false
        object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvRequestSmsCode.text = "${millisUntilFinished / 1000}秒"
            }

            override fun onFinish() {
                binding.tvRequestSmsCode.isEnabled = true
                binding.tvRequestSmsCode.text = "获取验证码"
            }
        }.start()
    }

    private fun syncOrders() {
        IAPManager.syncOrders().subscribe(object : Observer<Boolean> {
            override fun onError(e: Throwable) {
                L.d(TAG, "purchase:onError $e")
            }

            override fun onNext(isPro: Boolean) {
                L.d(TAG,"isPro:$isPro")
            }

            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

        })
    }


    /**
     * Checks run in a fixed order and each failure returns with its own toast: phone number, then
     * SMS code present and numeric, then network, then redeem code. Only after all pass is the
     * chain built.
     */
    private fun loginAndRedeem() {
        val phoneNumber = binding.etPhoneNumber.text.toString()
        if (phoneNumber.toLongOrNull() == null) {
            ToastUtils.showLong("电话号码格式错误")
            return
        }
        val smsCode = binding.etSmsCode.text.toString()
        if (smsCode.isEmpty()) {
            ToastUtils.showLong("没有填写验证码")
            return
        }
        val intSmsCode = smsCode.toIntOrNull()
        if(intSmsCode == null) {
            ToastUtils.showLong("验证码格式错误")
            return
        }

        if (!DeviceUtils.isNetworkAvailable(activity)) {
            ToastUtils.showLong("网络未连接")
            return
        }

        val redeemCode = binding.etRedeemCode.text.toString()
        if (redeemCode.isEmpty()) {
            ToastUtils.showLong("没有填写兑换码")
            return
        }

        // After login, syncOrders is chained in, then the redeem steps run, with redeemCode passed
        // to one of them. If either filter drops the item, only onComplete fires and no result
        // toast appears.
        UserManager.login(phoneNumber, intSmsCode)
            .flatMap { _: LCObject ->
                IAPManager.syncOrders()
            }
            .filter(RedeemActivityLoginAndRedeemClosure2::invoke)
            .flatMap(RedeemActivityLoginAndRedeemClosure3(redeemCode)::invoke)
            .filter(RedeemActivityLoginAndRedeemClosure4::invoke)
            .flatMap(RedeemActivityLoginAndRedeemClosure5::invoke)
            .flatMap(RedeemActivityLoginAndRedeemClosure6::invoke)
            .observeOn(AndroidSchedulers.mainThread()) // 指定后续操作在 Main 线程
            .subscribe(object: Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {
                    Log.d(TAG, "loginAndRedeem onSubscribe")
                }

                // Runs on the main thread because of the earlier observeOn, which lets it show
                // toasts and call finish. true closes the screen; false keeps it open for another
                // try.
                override fun onNext(isPro: Boolean) {
                    Log.d(TAG, "loginAndRedeem onNext")
                    if(isPro) {
                        ToastUtils.showLong("兑换成功👑")
                        finish()
                    } else {
                        ToastUtils.showLong("兑换异常")
                    }
                }

                override fun onError(e: Throwable) {
                    Log.d(TAG, "loginAndRedeem onError  " + e.message)
                    ToastUtils.showLong("${e.message}")
                }

                override fun onComplete() {
                    Log.d(TAG, "loginAndRedeem onComplete ")
                }
            })
    }



    private fun updateView() {
    }


    companion object {
        const val TAG = "PurchaseActivity"

        /**
         * Entry point for other screens; no extras are passed, so all input comes from this
         * screen's fields.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, RedeemActivity::class.java))
        }
    }
}
