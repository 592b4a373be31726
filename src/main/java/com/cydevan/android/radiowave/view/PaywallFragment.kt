/*
 * Shows a paywall bottom sheet that the user cannot dismiss with back or an outside tap, leaving
 * the close icon and the action buttons as the exits. Its unlock label comes from IAPManager, and
 * its price and links come from ConfigManager. Each action opens another screen or a URL, closes
 * the sheet and records a tracking event carrying hint. Every tracked event uses the same HINT
 * key, so events can be grouped by the reason the paywall was shown.
 */
package com.cydevan.android.radiowave.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydevan.android.radiowave.APP
import com.cydevan.android.radiowave.base.IAPManager
import com.cydevan.android.radiowave.common.ConfigManager
import com.cydevan.android.radiowave.common.L
import com.cydevan.android.radiowave.common.ToastUtils
import com.cydevan.android.radiowave.common.TrackEventHelper
import com.cydevan.android.radiowave.common.Utils
import com.cydevan.android.radiowave.databinding.FragmentPaywallBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * When hint is empty the hint text view is hidden.
 */
class PaywallFragment(
    var hint: String = "",
) : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentPaywallBinding
    private val TAG = "PaywallFragment"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentPaywallBinding.inflate(layoutInflater, container, false)

        initView()

        // Runs before the view is returned, so the dialog is never cancellable by back press or
        // outside touch.
        setCancelable(false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs after initView on every resume, so the label ends up with the shorter text without
        // the status prefix, and it reflects any purchase made while another screen was open.
        if (IAPManager.isPro()) {
            binding.tvProState.text = "已解锁🔓"
        } else {
            binding.tvProState.text = "未解锁🔒"
        }
    }

    private fun initView() {
        binding.ivClose.setOnClickListener { dismiss() }

        if (IAPManager.isPro()) {
            binding.tvProState.text = "当前状态：已解锁🔓"
        } else {
            binding.tvProState.text = "当前状态：未解锁🔒"
        }

        if (hint.isEmpty()) {
            binding.tvHint.visibility = View.GONE
            binding.tvHint.text = hint
        } else {
            binding.tvHint.visibility = View.VISIBLE
            binding.tvHint.text = hint
        }

        binding.tvTos.setOnClickListener {
            val url = ConfigManager.get().termOfServiceUrl
            this.activity?.let { WebViewActivity.start(it, url) }
        }

        binding.tvPrivacyPolicy.setOnClickListener {
            val url = ConfigManager.get().privacyPolicyUrl
            this.activity?.let { WebViewActivity.start(it, url) }
        }


        // The amount is in hundredths of a yuan; integer division drops the remainder, so 1299
        // shows as 12.
        val proPriceAmount: Int = ConfigManager.get().proPriceAmount

        val yuan: Int = proPriceAmount / 100
        binding.tvPurchase.text = "购买 ¥$yuan"
        // The purchase screen is started before dismiss, while activity is still reachable.
        binding.tvPurchase.setOnClickListener {
            purchase()
            dismiss()
            TrackEventHelper.track(
                APP.getInstance(), "PAYWALL_PURCHASE_CLICKED", mapOf("HINT" to hint)
            )
        }

        // The redeem-code purchase button is shown only when a URL is configured.
        if (ConfigManager.get().redeemCodePurchaseUrl.isEmpty()){
            binding.purchaseRedeemCode.visibility = View.GONE
        }else {
            binding.purchaseRedeemCode.visibility = View.VISIBLE
        }
        binding.purchaseRedeemCode.setOnClickListener {
            purchaseRedeemCode()
            dismiss()

            TrackEventHelper.track(
                APP.getInstance(), "PAYWALL_PURCHASE_REDEEM_CODE_CLICKED", mapOf("HINT" to hint)
            )
        }

        binding.tvRedeem.setOnClickListener {
            redeem()
            dismiss()

            TrackEventHelper.track(
                APP.getInstance(), "PAYWALL_REDEEM_CLICKED", mapOf("HINT" to hint)
            )
        }

        binding.tvRestorePurchase.setOnClickListener {
            activity?.let { RestorePurchaseActivity.start(it) }
            dismiss()
            TrackEventHelper.track(
                APP.getInstance(), "PAYWALL_RESTORE_CLICKED", mapOf("HINT" to hint)
            )
        }

        // Tracked each time the view is created, so a recreated view records it again.
        TrackEventHelper.track(
            APP.getInstance(), "PAYWALL_SHOWED", mapOf("HINT" to hint)
        )
    }

    private fun purchase() {
        // If the fragment has no activity, nothing is launched.
        activity?.let { PurchaseActivity.start(it) }
    }

    private fun purchaseRedeemCode() {
        val url = ConfigManager.get().redeemCodePurchaseUrl
        activity?.let {
            // If the URL cannot be opened, the error is reported to the user, logged and tracked
            // with the exception message, which may be null.
            try {
                Utils.openUrl(it, url)
            } catch (e: Exception) {
                ToastUtils.showLong("无法跳转")
                L.e(TAG, "purchase", e)

                TrackEventHelper.track(
                    it, "PAYWALL_PURCHASE_URL_OPEN_FAIL", mapOf("EXCEPTION" to e.message)
                )
            }
        }
    }

    private fun redeem() {
        activity?.let { RedeemActivity.start(it) }
    }


}
