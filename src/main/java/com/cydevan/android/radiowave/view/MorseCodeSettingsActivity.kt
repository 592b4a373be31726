/*
 * Edits the two Morse playback settings, dot length and pitch. Values are loaded through SPUtils
 * with MorseCode's defaults and shown on two sliders whose labels refresh on every change. They
 * are written back only when Save is tapped, which also closes the screen, so leaving by back
 * keeps the old settings.
 */
package com.cydevan.android.radiowave.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.cydevan.android.radiowave.common.L
import com.cydevan.android.radiowave.common.SPUtils
import com.cydevan.android.radiowave.common.ToastUtils
import com.cydevan.android.radiowave.databinding.ActivityMorseCodeSettingsBinding
import com.cydevan.android.radiowave.morsecode.MorseCode
import com.google.android.material.slider.Slider
import kotlin.math.roundToInt

class MorseCodeSettingsActivity : BaseActivity() {

    companion object {
        /**
         * Dot length is in milliseconds and pitch in hertz. Both ranges share the step of 10, and
         * both spans, 260 and 900, are whole multiples of it.
         */
        private const val DOT_DURATION_MIN = 40f // ms
        private const val DOT_DURATION_MAX = 300f
        private const val PITCH_MIN = 300f // Hz
        private const val PITCH_MAX = 1200f
        private const val STEP_SIZE = 10f

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MorseCodeSettingsActivity::class.java))
        }
    }

    private lateinit var binding: ActivityMorseCodeSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMorseCodeSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.tvTitleBarTitle.text = "摩尔斯电码设置"
        binding.ivTitleBarLeft.setOnClickListener { finish() }
        val dotDuration = SPUtils.getInt(
            this, MorseCode.SP_FILE_NAME, MorseCode.SP_KEY_DOT_DURATION, MorseCode.DEFAULT_DOT_DURATION
        )
        val pitch = SPUtils.getInt(this, MorseCode.SP_FILE_NAME, MorseCode.SP_KEY_PITCH, MorseCode.DEFAULT_PITCH)
        initSlider(binding.sliderDotDuration, DOT_DURATION_MIN, DOT_DURATION_MAX, dotDuration)
        initSlider(binding.sliderPitch, PITCH_MIN, PITCH_MAX, pitch)
        updateView()
        binding.tvSave.setOnClickListener { save() }
    }

    /** Range and step set in code; the value is clamped into the range and snapped to a step. */
    private fun initSlider(slider: Slider, from: Float, to: Float, value: Int) {
        slider.valueFrom = from
        slider.valueTo = to
        slider.stepSize = STEP_SIZE
        // The Material Slider throws for a value outside its range or off its step grid, so the
        // stored value is fitted first. A stored 125 ms gives (125 − 40) / 10 = 8.5, which rounds
        // to 9 steps, giving 130. A stored 1000 ms is clamped to 300 first. coerceAtMost keeps a
        // value that rounded up past to inside the range.
        val steps = ((value.toFloat().coerceIn(from, to) - from) / STEP_SIZE).roundToInt()
        slider.value = (from + steps * STEP_SIZE).coerceAtMost(to)
        // The listener is added after the value is set, so the initial fit does not call
        // updateView while the other slider is still unset; initView calls updateView once after
        // both.
        slider.addOnChangeListener { _, _, _ -> updateView() }
    }

    private fun updateView() {
        binding.tvDotDuration.text = "点长：${binding.sliderDotDuration.value.roundToInt()} 毫秒"
        binding.tvPitch.text = "音调：${binding.sliderPitch.value.roundToInt()} Hz"
    }

    private fun save() {
        // Slider values are floats; they are rounded to the ints the settings are stored as.
        val dotDuration = binding.sliderDotDuration.value.roundToInt()
        val pitch = binding.sliderPitch.value.roundToInt()
        L.d(TAG, "save dotDuration=$dotDuration pitch=$pitch")
        SPUtils.apply(this, MorseCode.SP_FILE_NAME, MorseCode.SP_KEY_DOT_DURATION, dotDuration)
        SPUtils.apply(this, MorseCode.SP_FILE_NAME, MorseCode.SP_KEY_PITCH, pitch)
        ToastUtils.showLong("已保存")
        finish()
    }
}
