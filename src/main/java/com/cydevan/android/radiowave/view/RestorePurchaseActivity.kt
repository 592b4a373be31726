/*
 * Restores PRO status by phone verification. The user solves an image captcha in a dialog, its
 * validation token unlocks an SMS code request, and the phone number plus SMS code log the user
 * in. After login, a chain of RxJava calls checks PRO status. When the user is not PRO, the chain
 * looks for a pending order, verifies it as a WeChat Pay order, then resyncs orders. Each step
 * starts from the previous step's callback and shows its own loading dialog. The captcha digest
 * and token are kept in fields between dialog steps, and a remote config flag lets a fixed test
 * number and code grant PRO directly.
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
import com.cydevan.android.radiowave.common.KeyboardHelper
import com.cydevan.android.radiowave.common.L
import com.cydevan.android.radiowave.common.LoadingDialogFragment
import com.cydevan.android.radiowave.common.ToastUtils.showLong
import com.cydevan.android.radiowave.databinding.ActivityRestorePurchaseBinding
import com.cydevan.android.radiowave.databinding.DialogCaptchaBinding
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Opened through the companion start(), with no intent extras.
 */
class RestorePurchaseActivity : BaseActivity() {

    private lateinit var binding: ActivityRestorePurchaseBinding

    /**
     * Inflated once in initView, and its views are reused for every captcha refresh, which is why
     * each fetch clears the input field.
     */
    private lateinit var captchaDialogBinding: DialogCaptchaBinding

    /**
     * Replaced by each successful captcha fetch. It stays null until the first fetch arrives, and
     * verifyCaptcha refuses to send input while it is null.
     */
    private var captchaDigest: LCCaptchaDigest? = null

    /**
     * Built once in initView and reused for every SMS request. It is not cancelable, so only the
     * cancel button or a successful verification closes it.
     */
    private lateinit var captchaDialog: AlertDialog

    /**
     * Empty until verifyCaptcha succeeds. requestSmsCode is called only from that success
     * callback, so the SMS request carries a token stored just before.
     */
    private var captchaToken: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRestorePurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // finish() inside initData only schedules closing and does not return from onCreate, so
        // initView and updateView still run for a PRO user.
        initData()
        initView()
        updateView()
    }

    private fun initData() {
        if (IAPManager.isPro()) {
            showLong("\u5df2\u7ecf\u662f\ud83d\udc51PRO\u7248\u672c")
            this.finish()
        }
    }

    private fun initView() {
        binding.apply {

            ivTitleBarLeft.setOnClickListener {
                this@RestorePurchaseActivity.finish()
            }

            captchaDialogBinding = DialogCaptchaBinding.inflate(LayoutInflater.from(this@RestorePurchaseActivity))
            captchaDialogBinding.apply {
                ivCaptcha.setOnClickListener {
                    requestImageCaptcha()
                }
                tvCancel.setOnClickListener {
                    // captchaDialog is assigned further down in initView. These lambdas read it
                    // only when clicked, after initView has finished.
                    captchaDialog.dismiss()
                }
                tvConfirm.setOnClickListener {
                    verifyCaptcha()
                }
            }

            captchaDialog = android.app.AlertDialog.Builder(activity)
                .setView(captchaDialogBinding.root)
                .setTitle("\u8bf7\u8f93\u5165\u56fe\u5f62\u9a8c\u8bc1\u7801")
                .setCancelable(false)
                .create()


            // An image captcha must be passed before the SMS code is requested
            tvRequestSmsCode.setOnClickListener {
                // A new captcha is fetched each time the dialog opens, so any earlier digest is
                // replaced before the user types.
                requestImageCaptcha()
                captchaDialog.show()
            }

            tvPurchase.setOnClickListener {
                KeyboardHelper.hide(it)
                restorePurchaseClicked()
            }
        }
    }

    private fun requestImageCaptcha() {

        // onSubscribe resets the hint and clears the input before the answer arrives, so text
        // typed for an old image is not checked against a new one.
        UserManager.requestImageCaptcha().subscribe(object : Observer<LCCaptchaDigest> {
            override fun onSubscribe(d: Disposable) {
                captchaDialogBinding.tvCaptionHint.text = "\u6b63\u5728\u83b7\u53d6\u56fe\u5f62\u9a8c\u8bc1\u7801..."
                captchaDialogBinding.etCaptcha.setText("")
            }

            override fun onNext(avCaptchaDigest: LCCaptchaDigest) {
                Log.d("TAG", "\u56fe\u7247\u7684 URL \u662f\uff1a" + avCaptchaDigest.captchaUrl)

                captchaDialogBinding.tvCaptionHint.text = "\u70b9\u51fb\u56fe\u7247 \u5237\u65b0\u9a8c\u8bc1\u7801"

                // Kept for verifying the user's input later
                captchaDigest = avCaptchaDigest

                // The image goes into the same view whose click listener requests a refresh.
                Picasso.get()
                    .load(captchaDigest?.captchaUrl)
                    .into(captchaDialogBinding.ivCaptcha)
            }

            // On failure, captchaDigest is left as it was, so an earlier digest can still be used
            // by verifyCaptcha.
            override fun onError(throwable: Throwable) {
                Log.d("TAG", "Result: Failed to request CAPTCHA. Reason: " + throwable.message)
                showLong("\u5f02\u5e38\uff1a" + throwable.message)
            }

            override fun onComplete() {}
        })
    }

    /**
     * Checks that a digest exists and the input is non-empty, then asks UserManager to validate
     * the input against that digest. On success, it chains straight into requestSmsCode.
     */
    private fun verifyCaptcha() {
        val digest = captchaDigest
        if (digest == null) {
            showLong("\u6b63\u5728\u83b7\u53d6\u56fe\u5f62\u8bc1\u7801...")
            return
        }

        val input = captchaDialogBinding.etCaptcha.text.toString()
        if (input.isEmpty()) {
            showLong("\u5c1a\u672a\u8f93\u5165\u9a8c\u8bc1\u7801")
            return
        }

        UserManager.verifyCaptcha(input, digest).subscribe(object : Observer<LCCaptchaValidateResult> {
            override fun onSubscribe(disposable: Disposable) {
            }

            override fun onNext(captchaValidateResult: LCCaptchaValidateResult) {
                L.d(TAG, "Result: Verification completed.")

                captchaToken = captchaValidateResult.validateToken

                // The dialog closes before requestSmsCode checks the phone number. If that check
                // fails, reopening the dialog fetches a fresh captcha.
                captchaDialog.dismiss()
                requestSmsCode()
            }

            override fun onError(throwable: Throwable) {
                L.e(TAG, "Result: Verification captcha failed. Reason: " + throwable.message)
                showLong("" + throwable.message)
            }

            override fun onComplete() {}
        })
    }


    private fun requestSmsCode() {
        val phoneNumber = binding.etPhoneNumber.text.toString()
        // Only parseability as a Long is checked, and the original text is what gets sent. For
        // example, "13912345678" passes while "139-1234" fails.
        val _phoneNumber = phoneNumber.toLongOrNull()
        if (_phoneNumber == null) {
            showLong("\u7535\u8bdd\u53f7\u7801\u683c\u5f0f\u9519\u8bef")
            return
        }

        UserManager.requestSmsCode(phoneNumber, captchaToken).subscribe(object : Observer<LCNull> {
            override fun onSubscribe(disposable: Disposable) {
                Log.d(TAG, "onSubscribe: succeed to request SMSCode.")

                // The countdown starts when the request is subscribed, before the server answers,
                // so it also runs when onError follows.
                disableSmsCodeBtnAndStartTimer()
            }

            override fun onNext(lcNull: LCNull) {
                Log.d(TAG, "onNext: succeed to request SMSCode.")
            }

            override fun onError(e: Throwable) {
                Log.d(TAG, "onError: failed to request SMSCode. cause:" + e.message)
                showLong("" + e.message)
            }

            override fun onComplete() {
                Log.d(TAG, "onComplete: succeed to request SMSCode.")
            }
        })
    }


    /**
     * Disables the button, then a CountDownTimer ticks every second for 60 seconds. onFinish
     * re-enables the button and restores its label.
     */
    private fun disableSmsCodeBtnAndStartTimer(){
        // The button stays disabled for 60 seconds, showing the remaining time
        binding.tvRequestSmsCode.isEnabled = false

        object : CountDownTimer(60_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds are truncated. For example, 42,300 ms left shows 42 followed by
                // the suffix string.
                binding.tvRequestSmsCode.text = (millisUntilFinished / 1000).toString() + "\u79d2"
            }

            override fun onFinish() {
                binding.tvRequestSmsCode.isEnabled = true

                binding.tvRequestSmsCode.text = "\u83b7\u53d6\u9a8c\u8bc1\u7801"
            }
        }.start()
    }



    /**
     * Validates the phone number, SMS code and network. It then either applies the config shortcut
     * or logs in and follows the PRO check chain.
     */
    private fun restorePurchaseClicked(){
        val phoneNumber = binding.etPhoneNumber.text.toString()
        val _phoneNumber = phoneNumber.toLongOrNull()
        if (_phoneNumber == null) {
            showLong("\u7535\u8bdd\u53f7\u7801\u683c\u5f0f\u9519\u8bef")
            return
        }

        val smsCode = binding.etSmsCode.text.toString()
        if (smsCode.isEmpty()) {
            showLong("\u6ca1\u6709\u586b\u5199\u9a8c\u8bc1\u7801")
            return
        }
        // The code is passed to login as an Int, so leading zeros are dropped. For example,
        // "012345" is sent as 12345 and "0000" as 0.
        val _smsCode = smsCode.toIntOrNull()
        if (_smsCode == null) {
            showLong("\u9a8c\u8bc1\u7801\u683c\u5f0f\u9519\u8bef")
            return
        }

        // This check comes before the config shortcut, so the test account also needs a
        // connection.
        if(!DeviceUtils.isNetworkAvailable(activity)){
            showLong("\u7f51\u7edc\u672a\u8fde\u63a5")
            return
        }


        // When enabled in the remote config, a fixed test account unlocks PRO without logging in
        val conf = ConfigManager.get()
        val isShowTime = conf.androidIsShowTime
        // All three conditions must hold. The comparison uses the raw text, so "0000" matches but
        // "00000" does not.
        if (isShowTime && phoneNumber == "13800000000" && smsCode == "0000") {

            IAPManager.showTime()
            showLong("\u6062\u590d\u8d2d\u4e70\u5b8c\u6210\ud83d\udc51")
            finish()
            return
        }


        // Each call creates its own loading fragment. It is shown in onSubscribe and dismissed in
        // onNext and again in onComplete or onError.
        val dlgFragment = LoadingDialogFragment.newInstance()
        // The login result is mapped through RestorePurchaseActivityRestorePurchaseClickedClosure
        // into a Boolean PRO flag. It is observed on the main thread so the fragment and toasts
        // are handled there.
        UserManager.login(phoneNumber, _smsCode)
            .concatMap(RestorePurchaseActivityRestorePurchaseClickedClosure::invoke)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Boolean> {

                override fun onSubscribe(d: Disposable) {
                    Log.d(TAG, "UserManager.login onSubscribe")

                    dlgFragment.show(supportFragmentManager, "restorePurchaseClicked")
                }

                override fun onNext(isPro: Boolean) {
                    Log.d(TAG, "restorePurchaseClicked onNext")

                    dlgFragment.dismiss()

                    if (isPro) {
                        showLong("\u6062\u590d\u8d2d\u4e70\u5b8c\u6210\ud83d\udc51")
                        finish()
                    }
                    else {
                        // When login reports no PRO status, the user's orders are inspected for
                        // one still marked PAYING.
                        checkPayingState()
                    }

                }

                override fun onError(e: Throwable) {
                    Log.d(TAG, "onError:login.  ${e.message}")
                    showLong("" + e.message)
                    dlgFragment.dismiss()
                }

                override fun onComplete() {
                    Log.d(TAG, "onComplete ")
                    dlgFragment.dismiss()
                }

            })
    }



    /**
     * Fetches the user's orders and picks a PAYING one. Only a WeChat Pay order is passed on for
     * verification; an empty list or no PAYING order shows the not-purchased toast.
     */
    private fun checkPayingState(){

        val dlgFragment = LoadingDialogFragment.newInstance()
        IAPManager.getOrders()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<LCObject>>{

                override fun onSubscribe(d: Disposable) {

                    Log.d(TAG, "checkPayingState onSubscribe")

                    dlgFragment.show(supportFragmentManager, "checkPayingState")
                }

                override fun onNext(orders: List<LCObject>) {

                    Log.d(TAG, "checkPayingState onNext")

                    dlgFragment.dismiss()

                    if(orders.isEmpty()){
                        showLong("\u60a8\u5c1a\u672a\u8d2d\u5165PRO\u7248")
                        return
                    }


                    // Only the first order whose status equals "PAYING" is used, and any later
                    // ones are ignored.
                    val order = orders.find { item -> item.get("status") == "PAYING" }
                    if(order == null){
                        showLong("\u60a8\u5c1a\u672a\u8d2d\u5165PRO\u7248")
                        return
                    }

                    // Any payMethod other than "WECHAT_PAY", including a missing one, ends the
                    // flow with a toast.
                    if(order.get("payMethod") == "WECHAT_PAY"){
                        checkPayingStateByWechatPay(order.objectId)
                    }
                    else{
                        showLong("\u4ed8\u6b3e\u65b9\u5f0f\u5f02\u5e38")
                    }
                }

                override fun onError(e: Throwable) {
                    Log.d(TAG, "checkPayingState onError ${e.message}")
                    showLong("" + e.message)
                    dlgFragment.dismiss()
                }

                override fun onComplete() {
                    Log.d(TAG, "checkPayingState onComplete ")
                    dlgFragment.dismiss()
                }

            })

    }



    /**
     * Asks IAPManager to verify the order by its objectId. The single result is converted to an
     * Observable so it fits the same Observer pattern as the other steps.
     */
    private fun checkPayingStateByWechatPay(orderId: String){

        val dlgFragment = LoadingDialogFragment.newInstance()
        IAPManager.verifyWechatPayOrder(orderId)
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<IAPManager.Response<Map<String, String>>>{

                override fun onSubscribe(d: Disposable) {

                    Log.d(TAG, "checkPayingStateByWechatPay onSubscribe")

                    dlgFragment.show(supportFragmentManager, "checkPayingStateByWechatPay")

                }

                override fun onNext(response: IAPManager.Response<Map<String, String>>) {
                    Log.d(TAG, "checkPayingStateByWechatPay onNext")

                    dlgFragment.dismiss()

                    // Code 0 counts as verified and moves on to syncing. Any other code shows a
                    // toast, and the response's map payload is not read.
                    if(response.code == 0){
                        checkIsPro()
                    }
                    else{
                        showLong("\u8ba2\u5355\u5f02\u5e38")
                    }
                }

                override fun onError(e: Throwable) {
                    Log.d(TAG, "checkPayingStateByWechatPay onError ${e.message}")
                    showLong("" + e.message)
                    dlgFragment.dismiss()
                }

                override fun onComplete() {
                    Log.d(TAG, "checkPayingStateByWechatPay onComplete ")
                    dlgFragment.dismiss()
                }

            })
    }




    /**
     * Resyncs orders and reads the resulting PRO flag. When it is still false, checkPayingState
     * runs again and repeats the order lookup. That lookup reaches this method again only if a
     * PAYING WeChat order verifies with code 0.
     */
    private fun checkIsPro() {

        val dlgFragment = LoadingDialogFragment.newInstance()
        IAPManager.syncOrders()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Boolean> {

                override fun onSubscribe(d: Disposable) {

                    Log.d(TAG, "checkIsPor onSubscribe")

                    dlgFragment.show(supportFragmentManager, "checkIsPro")
                }

                override fun onNext(isPro: Boolean) {

                    Log.d(TAG, "checkIsPor onNext")

                    dlgFragment.dismiss()

                    if (isPro) {
                        showLong("\u6062\u590d\u8d2d\u4e70\u5b8c\u6210\ud83d\udc51")
                        finish()
                    } else {
                        showLong("\u60a8\u5c1a\u672a\u8d2d\u5165PRO\u7248")
                        checkPayingState()
                    }
                }

                override fun onError(e: Throwable) {
                    Log.d(TAG, "checkIsPor onError ${e.message}")
                    showLong("" + e.message)
                    dlgFragment.dismiss()
                }

                override fun onComplete() {
                    Log.d(TAG, "checkIsPor onComplete ")
                    dlgFragment.dismiss()
                }

            })

    }

    private fun updateView() {

    }

    companion object {
        const val TAG = "RestorePurchaseActivity"

        /**
         * Launches the activity from the given activity without extras or flags.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, RestorePurchaseActivity::class.java)
            activity.startActivity(intent)
        }
    }

}
