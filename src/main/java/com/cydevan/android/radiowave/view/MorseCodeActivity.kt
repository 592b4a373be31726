/*
 * Screen that converts between plain text and Morse code in two linked input fields, plays the
 * text as Morse through a MorseCode instance, and shows a tappable grid of characters and their
 * codes. onCreate inflates the binding, creates the MorseCode object and wires every button, and
 * the play-state listener keeps the play/stop toggle in step with playback. Each field filters its
 * own content after every change, so typed, pasted, converted or appended text only keeps allowed
 * characters. Playback is stopped in onStop, and grid taps come back through an adapter callback
 * that appends to the text field.
 */
package com.cydevan.android.radiowave.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevan.android.radiowave.common.ClipboardHelper
import com.cydevan.android.radiowave.common.L
import com.cydevan.android.radiowave.common.ToastUtils
import com.cydevan.android.radiowave.databinding.ActivityMorseCodeBinding
import com.cydevan.android.radiowave.databinding.RvItemMorseCodeSheetBinding
import com.cydevan.android.radiowave.morsecode.MorseCode

class MorseCodeActivity : BaseActivity() {

    private lateinit var binding: ActivityMorseCodeBinding

    /**
     * Created in onCreate before updatePlayButton is first called, since that method reads
     * isPlaying from it.
     */
    private lateinit var morseCode: MorseCode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMorseCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar()
        morseCode = MorseCode(this.getActivity())
        // Playback start and end are reported here, so the play and stop icons swap without the
        // click handlers touching them.
        morseCode.setPlayStateListener(object : MorseCode.PlayStateListener {
            override fun onPlayStateChanged(isPlaying: Boolean) {
                updatePlayButton()
            }
        })
        // Sets the toggle once at startup, before any playback event has arrived.
        updatePlayButton()
        binding.ivSettings.setOnClickListener {
            MorseCodeSettingsActivity.start(this.getActivity())
        }
        binding.ivPlay.setOnClickListener {
            play()
        }
        binding.ivStop.setOnClickListener {
            stop()
        }
        initEtText()
        initEtMorseCode()
        initRv()
        updateMorseCodeInputView()
    }

    /**
     * Stopping here ends playback whenever the screen is no longer visible, including when the
     * settings screen is opened on top.
     */
    override fun onStop() {
        super.onStop()
        stop()
    }

    private fun initTitleBar() {
        binding.ivTitleBarLeft.setOnClickListener { finish() }
    }


    /**
     * Exactly one of the two icons is visible at a time, and the label switches between stop and
     * play to match.
     */
    private fun updatePlayButton() {
        if (morseCode.isPlaying()) {
            binding.ivPlay.visibility = View.GONE
            binding.ivStop.visibility = View.VISIBLE
            binding.tvPlayStop.text = "停止"
        } else {
            binding.ivPlay.visibility = View.VISIBLE
            binding.ivStop.visibility = View.GONE
            binding.tvPlayStop.text = "播放"
        }
    }

    private fun initEtText() {
        // Characters are checked in upper case, so lowercase letters are kept; for example typing
        // "sos!" leaves "sos" because '!' is not in the set.
        val validChars = " ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@#*"
        binding.etText.addTextChangedListener(afterTextChanged = { editable ->
            editable ?: return@addTextChangedListener
            // drop characters that have no Morse code
            val filtered = editable.filter { validChars.contains(it.uppercaseChar()) }
            if (filtered.length != editable.length) {
                Log.i(TAG, "etText drop invalid chars")
                // Replacing the content fires afterTextChanged again, but the second pass finds
                // nothing to drop, so it does not loop.
                editable.replace(0, editable.length, filtered)
            }
        })
        binding.ivTextConvert.setOnClickListener {
            Log.i(TAG, "ivTextConvert setOnClickListener" )
            // The text is upper-cased before encoding and written back, so the field shows exactly
            // what was converted, with the cursor moved to the end.
            val s = binding.etText.text.toString().uppercase()
            val morseCodeStr = morseCode.text2MorseCode(s)
            binding.etText.setText(s)
            binding.etText.setSelection(binding.etText.text.length)
            binding.etMorseCode.setText(morseCodeStr)
            binding.etMorseCode.setSelection(binding.etMorseCode.text.length)
        }
        binding.tvTextCopy.setOnClickListener {
            // Trimming means a field holding only spaces counts as empty and shows the empty-text
            // toast instead of copying.
            val s = binding.etText.text.toString().trim()
            if (s.isEmpty()) {
                ToastUtils.showLong("文本为空 无法复制")
                return@setOnClickListener
            }
            ClipboardHelper.copyToClipboard(binding.tvTextCopy.context, s)
            ToastUtils.showLong("复制成功")
        }
        binding.tvTextPaste.setOnClickListener {
            val text = ClipboardHelper.getTextFromClipboard(binding.tvTextCopy.context)
            Log.i(TAG, "tvTextPaste: $text")
            // An empty clipboard leaves the field unchanged; pasted text still passes through the
            // character filter above.
            text ?: return@setOnClickListener
            binding.etText.setText(text.trim())
            binding.etText.setSelection(binding.etText.text.length)
        }
        binding.tvTextReset.setOnClickListener {
            binding.etText.setText("")
        }
    }

    private fun initEtMorseCode() {
        // Only dot, dash, space and slash survive, and upper-casing has no effect on these
        // symbols.
        val validChars = " -./"
        binding.etMorseCode.addTextChangedListener(afterTextChanged = { editable ->
            editable ?: return@addTextChangedListener
            // keep only dots, dashes, blanks and slashes
            val filtered = editable.filter { validChars.contains(it.uppercaseChar()) }
            if (filtered.length != editable.length) {
                Log.i(TAG, "etMorseCode drop invalid chars")
                editable.replace(0, editable.length, filtered)
            }
        })
        // Any focus change logs the new state and then refreshes the Morse input view.
        binding.etMorseCode.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                Log.i(TAG, "etMorseCode etMorseCode has focus ")
            } else {
                Log.i(TAG, "etMorseCode etMorseCode lost focus ")
            }
            updateMorseCodeInputView()
        }
        binding.ivMorseCodeConvert.setOnClickListener {
            Log.i(TAG, "ivMorseCodeConvert setOnClickListener" )
            val morseCodeStr = binding.etMorseCode.text.toString()
            // The decoded result replaces the text field and then passes through that field's
            // filter.
            val text = morseCode.morseCode2Text(morseCodeStr)
            binding.etText.setText(text)
            binding.etText.setSelection(binding.etText.text.length)
        }
        binding.tvMorseCodeCopy.setOnClickListener {
            val s = binding.etMorseCode.text.toString().trim()
            if (s.isEmpty()) {
                ToastUtils.showLong("文本为空 无法复制")
                return@setOnClickListener
            }
            ClipboardHelper.copyToClipboard(binding.tvTextCopy.context, s)
            ToastUtils.showLong("复制成功")
        }
        binding.tvMorseCodePaste.setOnClickListener {
            val text = ClipboardHelper.getTextFromClipboard(binding.tvTextCopy.context)
            Log.i(TAG, "tvMorseCodePaste: $text")
            text ?: return@setOnClickListener
            binding.etMorseCode.setText(text.trim())
            binding.etMorseCode.setSelection(binding.etMorseCode.text.length)
        }
        binding.tvMorseCodeReset.setOnClickListener {
            binding.etMorseCode.setText("")
        }

        // Inserts at the cursor and moves the cursor past the new dot; for example with "..-" and
        // the cursor at 3 the text becomes "..-." and the cursor 4.
        binding.tvInputDot.setOnClickListener {
            val selectionEnd = binding.etMorseCode.selectionEnd
            binding.etMorseCode.text.insert(selectionEnd, ".").also {
                // The cursor is moved only when the old position lies within the text, here
                // checked against the Editable returned by insert.
                if (selectionEnd in 0..it.length) {
                    binding.etMorseCode.setSelection(selectionEnd + 1)
                }
            }
        }
        // Same as the dot button, inserting a dash.
        binding.tvInputDash.setOnClickListener {
            val selectionEnd = binding.etMorseCode.selectionEnd
            binding.etMorseCode.text.insert(selectionEnd, "-").also {
                if (selectionEnd in 0..binding.etMorseCode.text.length) {
                    binding.etMorseCode.setSelection(selectionEnd + 1)
                }
            }
        }
        // Same as the dot button, inserting a space.
        binding.tvInputBlank.setOnClickListener {
            val selectionEnd = binding.etMorseCode.selectionEnd
            binding.etMorseCode.text.insert(selectionEnd, " ").also {
                if (selectionEnd in 0..binding.etMorseCode.text.length) {
                    binding.etMorseCode.setSelection(selectionEnd + 1)
                }
            }
        }
        // Same as the dot button, inserting a slash.
        binding.tvInputSlash.setOnClickListener {
            val selectionEnd = binding.etMorseCode.selectionEnd
            binding.etMorseCode.text.insert(selectionEnd, "/").also {
                if (selectionEnd in 0..binding.etMorseCode.text.length) {
                    binding.etMorseCode.setSelection(selectionEnd + 1)
                }
            }
        }
    }

    private fun updateMorseCodeInputView() {
    }

    private fun play() {
        // Playback always uses the plain-text field, trimmed, not the Morse field.
        val s: String = binding.etText.text.toString().trim()
        morseCode.playMorseCode(s)
    }

    private fun stop() {
        morseCode.stop()
    }

    private fun initRv() {
        // The character sheet is laid out five entries per row.
        binding.rvMorseCodeSheet.layoutManager = GridLayoutManager(getActivity(), 5)
        binding.rvMorseCodeSheet.adapter = MorseCodeSheetRvAdapter(MorseCode.morseCodeMap) {
            L.i(TAG, "MorseCodeSheetRvAdapter click item $it")
            // append changes the Editable in place; passing it back to setText lets the cursor be
            // moved to the new end. For example "SO" plus a tap on S gives "SOS" with the cursor
            // at 3.
            binding.etText.text.append(it.first).also {
                binding.etText.setText(it)
                binding.etText.setSelection(binding.etText.text.length)
            }
        }
    }

    /**
     * Shows map entries as a grid and reports the tapped character-code pair to the activity.
     */
    private class MorseCodeSheetRvAdapter(
        morseCodeMap: Map<Char, String>,
        val onClickItem: ((Pair<Char, String>) -> Unit)
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var datas: List<Pair<Char, String>> = listOf()

        init {
            // Sorting by the Char key orders entries by character code, so digits come before
            // capital letters when both are present.
            datas = morseCodeMap.toList().sortedBy { it.first }
        }

        override fun getItemCount(): Int {
            return datas.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding =
                RvItemMorseCodeSheetBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only creates this ViewHolder type.
            val binding = (holder as ViewHolder).binding
            val data = datas[position]
            binding.root.run {
                // The listener is set again on every bind, so a recycled row always reports the
                // entry it currently shows.
                setOnClickListener {
                    onClickItem(data)
                }
            }
            binding.tvChar.text = data.first.toString()
            binding.tvMorseCode.text = data.second
        }

        private inner class ViewHolder(val binding: RvItemMorseCodeSheetBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
