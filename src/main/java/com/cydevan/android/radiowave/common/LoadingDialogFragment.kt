/*
 * A dialog that inflates the loading layout and cannot be cancelled by the user. Its dismiss is
 * routed to dismissAllowingStateLoss, so closing it after the host has saved its state does not
 * throw.
 */
package com.cydevan.android.radiowave.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.cydevan.android.radiowave.R

/**
 * 网络请求时的加载对话框
 */
class LoadingDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Back presses and outside touches leave it open; only code closes it.
        isCancelable = false
        return inflater.inflate(R.layout.dialog_loading, container, false)
    }

    // 请求结束时可能已离开页面
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    companion object {
        fun newInstance(): LoadingDialogFragment = LoadingDialogFragment()
    }
}
