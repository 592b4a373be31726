/*
 * Tracks whether the signed-in user has the pro upgrade. It keeps a local SharedPreferences flag
 * with a confirmation timestamp and pushes changes through an Rx stream. LeanCloud "Order" and
 * "RedeemCode" objects record purchases, and a Retrofit backend creates and queries WeChat Pay
 * orders. `init` must run first, because the local cache reads `appContext`. A WeChat Pay purchase
 * runs in this order: `createOrder` saves a CREATED order, `createWechatPayOrder` sends that
 * order's objectId to the backend, and a success status from `WXManager` triggers
 * `verifyWechatPay`.
 */
package com.cydevan.android.radiowave.base

import android.content.Context
import android.util.Log

import cn.leancloud.LCException
import cn.leancloud.LCObject
import cn.leancloud.LCQuery

import com.cydevan.android.radiowave.common.L
import com.cydevan.android.radiowave.common.SPUtils
import com.cydevan.android.radiowave.common.ToastUtils
import com.cydevan.android.radiowave.common.WXManager

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

object IAPManager {
    private val TAG = "IAPManager"
    /**
     * The Retrofit base URL comes from the `radiowave.server` system property when it is set, with
     * "/radiowave/" appended, and from a fixed default otherwise. Both forms end in "/", which
     * Retrofit requires of a base URL.
     */
    private val BASE_URL = System.getProperty("radiowave.server")?.let { "$it/radiowave/" }
        ?: "https://api.iap-backend.example/radiowave/"

    /**
     * This is a lateinit property, so any read of the local cache before `init` throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var appContext: Context
    private val compositeDisposable : CompositeDisposable = CompositeDisposable()
    /**
     * A PublishSubject replays nothing, so a subscriber only sees pro changes that `notifyIsPro`
     * emits after it subscribes. It should call `isPro()` to get the current value.
     */
    private val isProSubject = PublishSubject.create<Boolean>()

    /**
     * Wrapping the subject with `hide()` stops callers from casting the stream back to a Subject
     * and emitting values themselves.
     */
    private val isProObservable = isProSubject.hide()

    fun isProObservable() : Observable<Boolean> {
        return isProObservable
    }

    /**
     * The application context is stored rather than the passed one, so the singleton does not hold
     * on to an Activity.
     */
    fun init(context: Context) {
        L.i(TAG, "init")
        appContext = context.applicationContext
        initListener()
    }

    /**
     * Listens for WeChat payment results for the whole process lifetime. Each successful status
     * re-checks the user's orders against the backend.
     */
    private fun initListener() {
        val d = WXManager.wxPayStatusObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { c ->
                    // status 0 means the payment succeeded, verify the orders
                    if (c != null && c == 0) {
                        // The Boolean this chain emits is only logged here. Any change to the pro
                        // state has to come from the mapping inside `verifyWechatPay`.
                        verifyWechatPay()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Observer<Boolean> {
                                override fun onSubscribe(d: Disposable) {
                                    Log.i(TAG, "verifyWechatPay onSubscribe")
                                }

                                override fun onNext(isPro: Boolean) {
                                    Log.d(TAG, "verifyWechatPay onNext $isPro")
                                }

                                // A verification failure is shown to the user as a long toast with
                                // the raw exception message.
                                override fun onError(e: Throwable) {
                                    Log.e(TAG, "verifyWechatPay onError ${e.message}")
                                    ToastUtils.showLong("${e.message}")
                                }

                                override fun onComplete() {
                                    Log.i(TAG, "verifyWechatPay onComplete ")
                                }

                            })
                    }
                }

        // This registers only the listener on the status stream. Nothing in this object clears
        // `compositeDisposable`.
        compositeDisposable.add(d)
    }

    /**
     * Reads only the cached flag and makes no network call, so the answer can be stale until
     * `syncOrders` runs.
     */
    fun isPro() : Boolean {
        return getIAPFromLocal()
    }

    fun notifyIsPro(isPro: Boolean) {
        isProSubject.onNext(isPro)
    }

    private val SP_FILE_NAME = "IAP"
    private val SP_KEY_PRO = "SP_KEY_PRO"
    private val SP_KEY_PRO_CHECK_TIME = "SP_KEY_PRO_CHECK_TIME"

    /**
     * The timestamp is written only when `isPro` is true. Saving false leaves the previous
     * confirmation time in place.
     */
    internal fun saveIAPToLocal(isPro: Boolean) {
        SPUtils.apply(appContext, SP_FILE_NAME, SP_KEY_PRO, isPro)
        if (isPro) {
            SPUtils.apply(appContext, SP_FILE_NAME, SP_KEY_PRO_CHECK_TIME, Date().time)
        }
    }

    private fun getIAPFromLocal() : Boolean{
        return SPUtils.getBoolean(appContext, SP_FILE_NAME, SP_KEY_PRO, false)
    }

    /**
     * If no pro status was ever saved, the stored value defaults to 0, which gives the epoch date.
     * `syncOrders` then treats that date as long expired.
     */
    private fun getIAPTimeFromLocal() : Date {
        val l = SPUtils.getLong(appContext, SP_FILE_NAME, SP_KEY_PRO_CHECK_TIME, 0)
        return Date(l)
    }

    /**
     * Refreshes pro status from the user's Order objects. With no logged-in user, it clears the
     * cache, notifies false and emits a single false without querying.
     */
    fun syncOrders() : Observable<Boolean> {
        L.d(TAG, "syncOrders")
        val user = UserManager.getCurrentUser() ?: run {
            L.d(TAG, "syncOrders user == null")
            saveIAPToLocal(false)
            notifyIsPro(false)
            return Observable.just(false)
        }

        // the locally cached pro status expires 20 days after its last confirmation
        val iapTime = getIAPTimeFromLocal()
        val delta = Date().time - iapTime.time
        // `DAYS.convert` truncates. A gap of 20 days and 23 hours converts to 20, which does not
        // expire the cache, while 21 days converts to 21 > 20 and resets it. This reset happens
        // before the server query answers.
        if (TimeUnit.DAYS.convert(delta, TimeUnit.MILLISECONDS) > 20) {
            saveIAPToLocal(false)
            notifyIsPro(false)
        }

        // Matches orders by user pointer only, in any status. Deciding whether one is paid is left
        // to `SyncOrdersPaidCheck`.
        val query = LCQuery<LCObject>("Order")
        query.whereEqualTo("user", user)
        return query.findInBackground()
            .map(SyncOrdersPaidCheck::invoke)
            .doOnError(SyncOrdersErrorLogger::invoke)
    }

    /**
     * With no user, emits an empty list instead of an error, so `verifyWechatPay` gets nothing to
     * check.
     */
    fun getOrders() : Observable<List<LCObject>> {
        L.d(TAG, "getOrders")
        val user = UserManager.getCurrentUser() ?: run {
            return Observable.just(emptyList())
        }

        val query = LCQuery<LCObject>("Order")
        query.whereEqualTo("user", user)
        return query.findInBackground()
    }

    /**
     * Marks the user as pro locally and restarts the expiry window. Subscribers are not notified.
     */
    fun showTime() {
        L.i(TAG, "syncOrders")
        saveIAPToLocal(true)
    }

    /**
     * Fails with LeanCloud-style code 211 when nobody is logged in. An unknown code yields an
     * empty list, not an error.
     */
    fun getRedeemCode(redeemCode: String) : Observable<List<LCObject>> {
        UserManager.getCurrentUser() ?: return Observable.error(
            LCException(
                211,
                "用户未登录"
            )
        )
        val query = LCQuery<LCObject>("RedeemCode")
        query.whereEqualTo("redeemCode", redeemCode)
        return query.findInBackground()
    }

    /**
     * Each call makes a new UUID order ID and saves a separate CREATED order for 800. Calling it
     * twice leaves two orders.
     */
    fun createOrder() : Observable<out LCObject> {
        val user = UserManager.getCurrentUser() ?: return Observable.error(
            LCException(
                211,
                "用户未登录"
            )
        )
        val orderId = UUID.randomUUID().toString()

        val orderObj = LCObject("Order")
        orderObj.put("orderId", orderId)
        orderObj.put("user", user)
        orderObj.put("name", "PRO")
        orderObj.put("amount", 800)
        orderObj.put("status", "CREATED")
        return orderObj.saveInBackground()
    }

    /**
     * Marks the code as consumed first, and only after that save succeeds creates a PAID order for
     * 0 that points at the code. If the first save fails, no order is written.
     */
    fun createOrderByRedeemCode(redeemCode: LCObject) : Observable<out LCObject> {
        val user = UserManager.getCurrentUser() ?: return Observable.error(
            LCException(
                211,
                "用户未登录"
            )
        )

        redeemCode.put("consumeUser", user)
        redeemCode.put("consumeTime", Date())

        return redeemCode.saveInBackground().flatMap { code ->
                val orderId = UUID.randomUUID().toString()

                val orderObj = LCObject("Order")
                orderObj.put("orderId", orderId)
                orderObj.put("user", user)
                orderObj.put("name", "PRO")
                orderObj.put("amount", 0)
                orderObj.put("status", "PAID")
                orderObj.put("payMethod", "REDEEM_CODE")
                orderObj.put("redeemCode", code)
                return@flatMap orderObj.saveInBackground()
            }
    }

    /**
     * Gson fills this object from the `content` of the backend's pay-order response, matching
     * fields by name.
     */
    data class WechatPayOrder(
        val appId: String,
        val partnerId: String,
        val prepayId: String,
        val packageValue: String,
        val nonceStr: String,
        val timestamp: String,
        val sign: String
    )

    /**
     * This is the backend's common response envelope. `content` carries the typed payload
     * alongside a status code and message.
     */
    data class Response<T>(
        val code: Int,
        val message: String,
        val content: T
    )

    /**
     * Both calls authenticate with the LeanCloud session token sent in the `x-lc-session` header.
     */
    interface IAPService {
        @POST("wechat-pay-app")
        fun createOrder(
            @Header("x-lc-session") xLcToken: String,
            @Body request: Map<String, String>
        ): Single<Response<WechatPayOrder>>

        @GET("wechat-pay-query")
        fun queryWechatPayOrder(
            @Header("x-lc-session") xLcToken: String,
            @Query("orderId") orderId: String
        ): Single<Response<Map<String, String>>>
    }

    private val iapService: IAPService = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(IAPService::class.java)

    fun createWechatPayOrder(order: LCObject):
            Single<Response<WechatPayOrder>> {
        val currentUser = UserManager.getCurrentUser()
            ?: return Single.error(IllegalStateException("User is not logged in"))
        // The backend receives the LeanCloud objectId under the key "orderId", not the UUID stored
        // in the order's `orderId` field.
        val data = mapOf("orderId" to order.objectId)
        val xLcToken = currentUser.sessionToken
        return iapService.createOrder(xLcToken, data)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The returned Single subscribes on the IO scheduler. Callers still choose where to observe
     * the result.
     */
    fun verifyWechatPayOrder(orderId: String) : Single<Response<Map<String, String>>> {
        val currentUser = UserManager.getCurrentUser()
            ?: return Single.error(IllegalStateException("User is not logged in"))
        val xLcToken = currentUser.sessionToken
        return iapService.queryWechatPayOrder(xLcToken, orderId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Loads all of the user's orders and hands the list to `VerifyWechatPayOrders`. This method
     * adds no filtering of its own.
     */
    fun verifyWechatPay() : Observable<Boolean> {
        return getOrders().flatMap(VerifyWechatPayOrders::invoke)
    }
}
