/*
 * Drives the paywall screen where a user signs in by phone number and SMS code and then pays for
 * the PRO upgrade through WeChat Pay. Requesting an SMS code takes three steps: fetch an image
 * captcha, verify the typed answer to get a token, then send the SMS with that token, which starts
 * a 60-second cooldown on the request button. Tapping pay checks which layout is visible; if the
 * not-logged-in form is showing, it logs in first and calls purchase() only when login emits a
 * user. purchase() runs an order-creation chain off the main thread, hands a successful order to
 * WXManager, and listens for a PRO signal that closes the screen.
 */
package com.cydevan.android.radiowave.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View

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
import com.cydevan.android.radiowave.common.ToastUtils
import com.cydevan.android.radiowave.common.TrackEventHelper
import com.cydevan.android.radiowave.common.WXManager
import com.cydevan.android.radiowave.databinding.ActivityPurchaseBinding
import com.cydevan.android.radiowave.databinding.DialogCaptchaBinding
import com.squareup.picasso.Picasso

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PurchaseActivity : BaseActivity() {
    private lateinit var binding: ActivityPurchaseBinding
    private lateinit var captchaDialogBinding: DialogCaptchaBinding
    private lateinit var captchaDialog: AlertDialog

    /**
     * Set by requestImageCaptcha() when the server returns a captcha; verifyCaptcha() refuses to
     * submit while it is still null.
     */
    private var captchaDigest: LCCaptchaDigest? = null
    /**
     * Validation token from a successful captcha check; requestSmsCode() sends it with the phone
     * number, so it only holds a usable value after verifyCaptcha() succeeds.
     */
    private var captchaToken = ""

    /**
     * Holds the PRO-status subscriptions added by initIsProListener(), one per purchase() call.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initView() must run before updateView(), because updateLayoutByUserLogin() relies on the
        // binding and on the layouts that initView() wires up.
        initData()
        initView()
        updateView()
    }

    private fun initData() {
        // A user who is already PRO gets a toast and the screen finishes; initView() and
        // updateView() still run afterwards in onCreate.
        if (IAPManager.isPro()) {
            ToastUtils.showLong("已经是👑PRO版本")
            finish()
        }
    }

    private fun initView() {
        //返回按钮
        binding.ivTitleBarLeft.setOnClickListener {
            finish()
        }

        //改变手机号按钮
        binding.tvChangePhoneNumber.setOnClickListener {
            // Logging out makes getCurrentUser() return null, so the refresh that follows shows
            // the phone and SMS form again.
            UserManager.logout()
            updateLayoutByUserLogin()
        }

        /*-----------------请求短信按钮 相关代码-------------------- */
        //对话框 布局
        captchaDialogBinding = DialogCaptchaBinding.inflate(LayoutInflater.from(this))
        // Tapping the captcha image fetches a new captcha, which also clears the typed answer.
        captchaDialogBinding.ivCaptcha.setOnClickListener {
            requestImageCaptcha()
        }
        captchaDialogBinding.tvCancel.setOnClickListener {
            captchaDialog.dismiss()
        }

        // Confirm starts the verify, SMS chain; the dialog stays open until verification succeeds.
        captchaDialogBinding.tvConfirm.setOnClickListener {
            verifyCaptcha()
        }

        //对话框
        captchaDialog = AlertDialog.Builder(getActivity())
            .setView(captchaDialogBinding.root)
            .setTitle("请输入图形验证码")
            .setCancelable(false)
            .create()

        //请求短信按钮事件
        binding.tvRequestSmsCode.setOnClickListener {
            //弹出对话框，要求输入验证码
            requestImageCaptcha()
            // The fetch is started before the dialog is shown, so the dialog first shows the
            // loading hint set in onSubscribe.
            captchaDialog.show()
        }

        /*-----------------支付按钮 相关代码-------------------- */
        //初始化按钮文字
        val proPriceAmount = ConfigManager.get().proPriceAmount / 100
        // The configured price amount is divided by 100 before it is put on the pay button label.
        binding.tvPurchase.text = "支付 ¥" + proPriceAmount

        //支付按钮事件
        binding.layoutPurchase.setOnClickListener {
            //隐藏键盘
            KeyboardHelper.hide(it)

            purchaseClicked()
        }

        //恢复购买按钮事件
        binding.tvRestorePurchase.setOnClickListener {
            // This screen is finished before the restore screen starts, so going back from the
            // restore screen does not return here.
            finish()
            RestorePurchaseActivity.start(getActivity())
        }


        //隐私政策按钮事件
        binding.tvPrivacyPolicy.setOnClickListener {
            WebViewActivity.start(getActivity(), ConfigManager.get().privacyPolicyUrl)
        }

        //服务条款按钮事件
        binding.tvTos.setOnClickListener {
            WebViewActivity.start(getActivity(), ConfigManager.get().termOfServiceUrl)
        }
    }

    /**
     * 根据用户登录与否确定布局
     */
    private fun updateLayoutByUserLogin() {
        //根据登录状态决定布局
        val currentUser = UserManager.getCurrentUser()
        // This branch sets the visibility that purchaseClicked() later reads to decide whether a
        // login must happen first.
        if (currentUser == null) {
            Log.d(TAG, "当前用户 未登录：")
            binding.layoutAlreadyLogin.visibility = View.GONE
            binding.layoutNotLogin.visibility = View.VISIBLE
        } else {
            // Read only for the debug log; the layout itself depends only on whether the user is
            // null.
            val deviceId = currentUser["deviceId"]
            Log.d(TAG, "当前用户 deviceId：$deviceId")
            binding.layoutAlreadyLogin.visibility = View.VISIBLE
            binding.layoutNotLogin.visibility = View.GONE

            // Shows the logged-in account's phone number next to the change-number button.
            binding.tvPhoneNumber.text = currentUser.mobilePhoneNumber
        }
    }

    /**
     * 向服务器请求 图像验证码
     */
    private fun requestImageCaptcha() {
        //向服务端请求 图像验证码
        UserManager.requestImageCaptcha().subscribe(object : io.reactivex.Observer<LCCaptchaDigest> {
            // Runs before any result arrives, so every fetch, including a refresh, resets the hint
            // and clears the old answer.
            override fun onSubscribe(disposable: Disposable) {
                //正在请求
                captchaDialogBinding.tvCaptionHint.text = "正在获取图形验证码..."
                captchaDialogBinding.etCaptcha.setText("")
            }

            // The digest is kept so that verifyCaptcha() can send it with the answer, and its URL
            // is loaded into the dialog image.
            override fun onNext(digest: LCCaptchaDigest) {
                Log.d("TAG", "图片的 URL 是：" + digest.captchaUrl)
                captchaDialogBinding.tvCaptionHint.text = "点击图片 刷新验证码"

                //捕获验证码，用于后续步骤
                captchaDigest = digest

                //下载图像验证码
                Picasso.get()
                    .load(captchaDigest?.captchaUrl)
                    .into(captchaDialogBinding.ivCaptcha)
            }

            override fun onError(throwable: Throwable) {
                Log.d("TAG", "Result: Failed to request CAPTCHA. Reason: " + throwable.message)
                ToastUtils.showLong("异常：${throwable.message}")
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * 向服务器提交 图像验证码
     *
     */
    private fun verifyCaptcha() {
        // Guards against confirming before any captcha has arrived; the message tells the user it
        // is still loading.
        if (captchaDigest == null) {
            ToastUtils.showLong("正在获取图形证码...")
            return
        }

        // An empty answer is rejected locally; any other text is sent to the server as typed.
        val code = captchaDialogBinding.etCaptcha.text.toString()
        if (code.isEmpty()) {
            ToastUtils.showLong("尚未输入验证码")
            return
        }

        // captchaDigest was checked for null just above, so the forced unwrap holds unless another
        // fetch changes it in between.
        UserManager.verifyCaptcha(code, captchaDigest!!)
            .subscribe(object : Observer<LCCaptchaValidateResult> {
                override fun onSubscribe(disposable: Disposable) {
                }

                override fun onNext(verificationResult: LCCaptchaValidateResult) {
                    L.d(TAG, "Result: Verification completed.")

                    //获取临时票据
                    captchaToken = verificationResult.validateToken

                    //取消对话框
                    captchaDialog.dismiss()

                    //请求短信验证码
                    requestSmsCode()
                }

                override fun onError(throwable: Throwable) {
                    L.e(TAG, "Result: Verification captcha failed. Reason: ${throwable.message}")
                    ToastUtils.showLong("${throwable.message}")
                }

                override fun onComplete() {}
            })
    }

    private fun updateView() {
        updateLayoutByUserLogin()
    }

    /**
     * 向服务器 请求 短信验证码
     */
    private fun requestSmsCode() {
        //获得电话号码
        val phoneNumber = binding.etPhoneNumber.text.toString()
        // toLongOrNull() only checks that the text is a plain number, for example "13800000000"
        // passes while "" or "138-0000" fails; the original string, not the parsed value, is sent.
        val number = phoneNumber.toLongOrNull()
        if (number == null) {
            ToastUtils.showLong("电话号码格式错误")
            return
        }

        // Needs captchaToken from verifyCaptcha(); this method is only called from that success
        // path.
        UserManager.requestSmsCode(phoneNumber, captchaToken)
            .subscribe(object : io.reactivex.Observer<LCNull> {
                // The cooldown starts as soon as the request is subscribed, before the server
                // replies, so the button is disabled even if onError follows.
                override fun onSubscribe(d: Disposable) {
                    Log.d(TAG, "onSubscribe: succeed to request SMSCode.")

                    //成功 后 要禁用 “获取验证码” 按钮
                    disableSmsCodeBtnAndStartTimer()
                }

                override fun onError(e: Throwable) {
                    Log.d(TAG, "onError: failed to request SMSCode. cause:${e.message}")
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
     * 禁用 获取短信码按钮60秒 计数器
     */
    private fun disableSmsCodeBtnAndStartTimer() {
        binding.tvRequestSmsCode.isEnabled = false
        // Counts 60 seconds in one-second ticks; the label shows whole seconds left, for example
        // 59400 ms left shows "59秒".
        object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvRequestSmsCode.text = (millisUntilFinished / 1000).toString() + "秒"
            }

            /**
             * Re-enables the button and restores its original text once the 60 seconds are up.
             */
            override fun onFinish() {
                binding.tvRequestSmsCode.isEnabled = true
                binding.tvRequestSmsCode.text = "获取验证码"
            }
        }.start()
    }

    /**
     * 按下“支付”按钮
     */
    private fun purchaseClicked() {
        //根据登录与否 处理
        if (binding.layoutNotLogin.visibility == View.VISIBLE) {
            //如果还未登录

            loginAndPurchase()
            // purchase() is reached later from the login success callback instead of running here.
            return
        } else {
            purchase()
        }
    }

    /**
     * 如果还未登录，则需要先登录，等待登录完毕后，再开始购买
     */
    private fun loginAndPurchase() {
        //获得电话号码
        val phoneNumber = binding.etPhoneNumber.text.toString()
        // The same number check as requestSmsCode(), repeated because the user may edit the field
        // after the SMS was sent.
        val number = phoneNumber.toLongOrNull()
        if (number == null) {
            ToastUtils.showLong("电话号码格式错误")
            return
        }

        //获得短信验证码
        val smsCode = binding.etSmsCode.text.toString()
        if (smsCode.isEmpty()) {
            ToastUtils.showLong("没有填写验证码")
            return
        }

        //把验证码转换为 Int 值
        val scInt = smsCode.toIntOrNull()
        // The SMS code has to parse as an Int because UserManager.login takes it as a number; for
        // example "12a4" is rejected here.
        if (scInt == null) {
            ToastUtils.showLong("验证码格式错误")
            return
        }

        //是否有网络
        if (!DeviceUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showLong("网络未连接")
            return
        }

        //-----------------登录------- 用 RxJava ---------------
        //登录对话框
        val loadingDialog = LoadingDialogFragment.newInstance()

        //开始登录
        UserManager.login(phoneNumber, scInt)
            .subscribe(object : io.reactivex.Observer<LCObject> {
                // The loading dialog is shown as soon as login is subscribed and is closed in
                // onNext, onError or onComplete.
                override fun onSubscribe(disposable: Disposable) {
                    Log.d(TAG, "login onSubscribe")

                    //显示登录对话框
                    loadingDialog.show(supportFragmentManager, "login")
                }

                override fun onNext(user: LCObject) {
                    Log.d(TAG, "login onNext $user")

                    // The order is only created after login has returned a user, so that
                    // getCurrentUser() inside purchase() is no longer null.
                    purchase()
                    //取消对话框
                    loadingDialog.dismiss()
                }

                override fun onError(throwable: Throwable) {
                    L.e(TAG, "login onError:  $throwable")

                    ToastUtils.showLong("登录异常：${throwable.message}")

                    //取消登录对话框
                    loadingDialog.dismiss()

                    //反馈
                    TrackEventHelper.track(
                        getActivity(), "PAYWALL_PURCHASE_LOGIN_FAIL",
                        mapOf("EXCEPTION" to throwable.toString())
                    )
                }

                override fun onComplete() {
                    Log.d(TAG, "login onComplete ")

                    // onComplete can follow onNext, so dismiss can be reached from both callbacks.
                    loadingDialog.dismiss()
                }
            })
    }

    /**
     * 支付的全部步骤
     *
     */
    private fun purchase() {
        //获得当前登录的用户 <avUser>
        val user = UserManager.getCurrentUser() ?: return

        //支付对话框
        val loadingDialog = LoadingDialogFragment.newInstance()

        //监听 收到 isPro 通知
        initIsProListener()

        // The user is passed through the closure steps, and results rejected by the filter are
        // dropped. The network work runs on the io scheduler, and the observer below receives
        // results on the main thread so it can touch views and dialogs.
        Observable.just(user)
            .flatMap(PurchaseActivityPurchaseClosure::invoke)
            .filter(PurchaseActivityPurchaseClosure2::invoke)
            .flatMap(PurchaseActivityPurchaseClosure3::invoke)
            .flatMap(PurchaseActivityPurchaseClosure4::invoke)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.Observer<IAPManager.Response<IAPManager.WechatPayOrder>> {
                // The pay dialog appears when the chain is subscribed and covers all of the order
                // steps.
                override fun onSubscribe(d: Disposable) {
                    //显示对话框
                    Log.d(TAG, "createWechatPayOrder onSubscribe")
                    loadingDialog.show(supportFragmentManager, "purchase")
                }

                override fun onError(e: Throwable) {
                    L.e(TAG, "createWechatPayOrder onError:  $e")

                    ToastUtils.showLong("创建订单时 网络请求异常")

                    //取消对话框
                    loadingDialog.dismiss()

                    //反馈
                    TrackEventHelper.track(
                        getActivity(), "PAYWALL_PURCHASE_ORDER_CREATE_FAIL",
                        mapOf("EXCEPTION" to e.toString())
                    )
                }

                override fun onComplete() {
                    Log.d(TAG, "createWechatPayOrder onComplete ")

                    //取消对话框
                    loadingDialog.dismiss()
                }

                // A response code of 0 means the order was created. Any other code is reported and
                // tracked, and WeChat Pay is not opened.
                override fun onNext(it: IAPManager.Response<IAPManager.WechatPayOrder>) {
                    Log.d(TAG, "createWechatPayOrder onNext $it")
                    //如果订单成功创建，则调起微信支付
                    if (it.code != 0) {
                        L.e(TAG, "createWechatPayOrder onError: ${it.message}")
                        ToastUtils.showLong("无法打开微信支付")

                        //反馈
                        TrackEventHelper.track(
                            getActivity(), "PAYWALL_PURCHASE_WECHAT_OPEN_FAIL",
                            mapOf("EXCEPTION" to it.code)
                        )
                        // The dialog is not closed on this path, so it stays up until onComplete
                        // dismisses it.
                        return
                    }

                    //调起微信支付
                    WXManager.pay(it.content)

                    //取消支付对话框
                    loadingDialog.dismiss()
                }
            })
    }

    /**
     * Called at the start of each purchase() so that a PRO signal arriving after payment closes
     * this screen.
     */
    private fun initIsProListener() {
        val disposable =
            IAPManager.isProObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Only true finishes the activity; false values are ignored.
                    if (it) {
                        //已是 PRO
                        finish()
                    }
                }
        compositeDisposable.add(disposable)
    }


    companion object {
        const val TAG = "PurchaseActivity"

        /**
         * Starts this screen from the given activity with no extras; everything it shows comes
         * from UserManager, IAPManager and ConfigManager.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, PurchaseActivity::class.java))
        }
    }
}
