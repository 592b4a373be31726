/*
 * Base for all screens: TAG holds the runtime subclass's simple name, and activity returns the
 * screen itself for use inside with(binding) blocks, where this means the binding.
 */
package com.cydevan.android.radiowave.view

import androidx.appcompat.app.AppCompatActivity

/**
 * 所有页面的基类：activity 与 getActivity() 两种写法都可用
 */
open class BaseActivity : AppCompatActivity() {

    @Suppress("PropertyName")
    protected val TAG: String = javaClass.simpleName

    /**
     * Renames the JVM getter to activity() so it does not clash with getActivity() below.
     */
    @get:JvmName("activity")
    val activity: BaseActivity
        get() = this

    fun getActivity(): BaseActivity = this
}
