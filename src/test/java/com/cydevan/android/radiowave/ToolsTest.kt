/*
 * Robolectric tests for the tools tab: the NATO phonetic alphabet list, and the Morse code
 * converter with its keys, clipboard buttons, player and settings screen. Each tool is reached as
 * a user would reach it, by tapping it on the main screen and launching the intent that tap
 * starts. Morse tests type into the text and code fields, press buttons and check both fields.
 * Playback tests count the PCM bytes reported by the shadow AudioTrack and wait for the player
 * thread to exit. Values saved on the settings screen must be picked up by the player on its next
 * run.
 */
package com.cydevan.android.radiowave

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydevan.android.radiowave.morsecode.MorseCode
import com.cydevan.android.radiowave.view.MainActivity
import com.cydevan.android.radiowave.view.MorseCodeActivity
import com.cydevan.android.radiowave.view.MorseCodeSettingsActivity
import com.cydevan.android.radiowave.view.NATOPhoneticAlphabetActivity
import com.google.android.material.slider.Slider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

class ToolsTest : AppTestBase() {

    /** Taps a tool on the tools tab and returns the intent it starts. */
    private fun tool(id: Int, cls: Class<*>): Intent {
        // Tab index 1 is the tools tab; the started intent is checked to target cls before it is
        // returned.
        val main = launch(MainActivity::class.java)
        main.click(R.id.tabItem1)
        main.click(id)
        return nextStarted(main)!!.also { assertEquals(cls.name, it.component!!.className) }
    }

    /**
     * Builds MorseCodeActivity from the real intent and runs setup, returning the controller so a
     * test can later pause and stop the activity.
     */
    private fun morse(): ActivityController<MorseCodeActivity> =
        Robolectric.buildActivity(MorseCodeActivity::class.java, tool(R.id.tvMorseCode, MorseCodeActivity::class.java)).setup()

    private fun RecyclerView.row(i: Int): View {
        // RecyclerView binds holders only for rows on screen, so scrolling first lets
        // findViewHolderForAdapterPosition return a holder for far rows.
        scrollToPosition(i); idle()
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun MorseCodeActivity.et(id: Int) = view(id) as EditText
    private fun MorseCodeActivity.type(id: Int, s: String) = et(id).setText(s)
    private fun MorseCodeActivity.shown(id: Int) = view(id).visibility == View.VISIBLE
    /**
     * Reads the activity's private morseCode field by reflection, so tests can check playing state
     * and the loaded settings.
     */
    private fun MorseCodeActivity.morseCode() = MorseCodeActivity::class.java.getDeclaredField("morseCode")
        .apply { isAccessible = true }.get(this) as MorseCode
    private fun clip() = app.getSystemService(ClipboardManager::class.java)!!

    /** Counts the PCM bytes written to AudioTrack while [block] runs. */
    private fun audioBytes(block: (AtomicInteger) -> Unit) {
        // AtomicInteger, because the listener can be called from the player's thread while the
        // test thread reads the total.
        val n = AtomicInteger()
        val l = ShadowAudioTrack.OnAudioDataWrittenListener { _, bytes, _ -> n.addAndGet(bytes.size) }
        ShadowAudioTrack.addAudioDataListener(l)
        // The finally block unregisters the listener even when the block fails, so a later test's
        // count starts at zero.
        try { block(n) } finally { ShadowAudioTrack.removeAudioDataListener(l) }
    }

    @Test
    fun natoShowsThreeListsAndTapSpeaksTheWord() {
        val nato = launch(NATOPhoneticAlphabetActivity::class.java, tool(R.id.tvNatoPhoneticAlphabet, NATOPhoneticAlphabetActivity::class.java))
        val rv = nato.view(R.id.rv) as RecyclerView
        // One intro row, then three titled lists: a header at 1 with 26 rows, a header at 28 with
        // 26 rows and a header at 55 with 19 rows, 75 rows in all and last position 74.
        assertEquals(1 + 3 + 26 + 26 + 19, rv.adapter!!.itemCount)
        assertTrue(rv.row(0).text(R.id.tv).startsWith("字母解释法也称为音标字母"))
        assertEquals(listOf("字母解释法", "DX字母解释法", "DX字母解释法备选"), listOf(1, 28, 55).map { rv.row(it).text(R.id.tv) })
        assertEquals(listOf("A", "Alfa"), rv.row(2).let { listOf(it.text(R.id.tvChar), it.text(R.id.tvText)) })
        assertEquals("Zanzibar", rv.row(54).text(R.id.tvText))

        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // Reporting a successful init lets the activity set its speech language, expected to be US
        // English.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals(Locale.US, tts.currentLanguage)
        rv.row(2).tap()
        assertEquals("Alfa", tts.lastSpokenText)
        // Row 74 is the last row of the 19-entry list; each tap flushes any queued speech instead
        // of appending to it.
        rv.row(74).tap()
        assertEquals("Venezuela", tts.lastSpokenText)
        assertEquals(TextToSpeech.QUEUE_FLUSH, tts.queueMode)
    }

    @Test
    fun morseTextToCodeAndBackDroppingInvalidInput() {
        val m = morse().get()
        // The text field drops characters outside its allowed set when they are entered, so the
        // comma and exclamation mark never reach it.
        m.type(R.id.etText, "sos, hi!")
        assertEquals("sos hi", m.et(R.id.etText).text.toString())
        // Converting upper-cases the text and writes letter codes separated by spaces and words
        // separated by " / ".
        m.click(R.id.ivTextConvert)
        assertEquals("SOS HI", m.et(R.id.etText).text.toString())
        assertEquals("... --- ... / .... ..", m.et(R.id.etMorseCode).text.toString())

        m.click(R.id.tvTextReset)
        assertEquals("", m.et(R.id.etText).text.toString())
        m.click(R.id.ivMorseCodeConvert)
        assertEquals("SOS HI", m.et(R.id.etText).text.toString())

        m.type(R.id.etMorseCode, ".-a/1 -...")
        // The code field keeps only dots, dashes, slashes and spaces, so "a" and "1" vanish; the
        // slash still splits the words, giving "A B".
        assertEquals(".-/ -...", m.et(R.id.etMorseCode).text.toString())
        m.click(R.id.ivMorseCodeConvert)
        assertEquals("A B", m.et(R.id.etText).text.toString())
    }

    @Test
    fun unknownCharactersAndCodeGroupsAreSkipped() {
        val m = morse().get()
        m.type(R.id.etText, "a#b* @ 9")
        m.click(R.id.ivTextConvert)
        // Unknown characters are skipped inside a word, while '@' has its own code.
        assertEquals(".- -... / .--.-. / ----.", m.et(R.id.etMorseCode).text.toString())
        m.type(R.id.etText, "# *")
        m.click(R.id.ivTextConvert)
        // When nothing is convertible, the code field is left empty.
        assertEquals("", m.et(R.id.etMorseCode).text.toString())

        m.type(R.id.etMorseCode, "...---... .- ........ / --..-- /  / -- ")
        m.click(R.id.ivMorseCodeConvert)
        // Groups with no known letter are skipped, and words that decode to nothing are dropped
        // instead of leaving blank words, so only A and M remain.
        assertEquals("A M", m.et(R.id.etText).text.toString())
        m.type(R.id.etMorseCode, "// - -")
        m.click(R.id.ivMorseCodeConvert)
        // Leading empty words vanish, and "- -" within one word gives two Ts with no space between
        // them.
        assertEquals("TT", m.et(R.id.etText).text.toString())
    }

    @Test
    fun sheetListsEveryCharacterAndTapAppendsIt() {
        val m = morse().get()
        val rv = m.view(R.id.rvMorseCodeSheet) as RecyclerView
        val shown = (0 until rv.adapter!!.itemCount).map { rv.row(it).let { v -> v.text(R.id.tvChar) to v.text(R.id.tvMorseCode) } }
        // Rows are ordered by the character as a string, which puts the digits before '@' and '@'
        // before the letters.
        assertEquals(MorseCode.morseCodeMap.map { (c, code) -> c.toString() to code }.sortedBy { it.first }, shown)
        assertEquals((('A'..'Z') + ('0'..'9') + '@').toSet(), MorseCode.morseCodeMap.keys)

        m.type(R.id.etText, "Q")
        // A sheet tap appends its character at the cursor and moves the cursor past it, so after
        // two taps the cursor ends at 3.
        rv.row(shown.indexOfFirst { it.first == "S" }).tap()
        rv.row(shown.indexOfFirst { it.first == "@" }).tap()
        assertEquals("QS@", m.et(R.id.etText).text.toString())
        assertEquals(3, m.et(R.id.etText).selectionEnd)
    }

    @Test
    fun copyPasteAndResetOnBothFields() {
        val m = morse().get()
        m.click(R.id.tvTextPaste) // empty clipboard: nothing
        assertEquals("", m.et(R.id.etText).text.toString())
        for (id in listOf(R.id.tvTextCopy, R.id.tvMorseCodeCopy)) {
            m.click(id)
            // Copying an empty field only shows a toast, and the clipboard stays empty, as checked
            // below.
            assertEquals("文本为空 无法复制", toast())
        }
        assertNull(clip().primaryClip)

        m.type(R.id.etText, " cq de ")
        m.click(R.id.tvTextCopy)
        assertEquals("复制成功", toast())
        // Copy trims surrounding spaces before writing the clip.
        assertEquals("cq de", clip().primaryClip!!.getItemAt(0).text)
        m.click(R.id.tvTextReset)
        m.click(R.id.tvTextPaste)
        assertEquals("cq de", m.et(R.id.etText).text.toString())
        // Pasting leaves the cursor at the end of the pasted text.
        assertEquals(5, m.et(R.id.etText).selectionEnd)

        m.click(R.id.ivTextConvert)
        m.click(R.id.tvMorseCodeCopy)
        assertEquals("-.-. --.- / -.. .", clip().primaryClip!!.getItemAt(0).text)
        m.click(R.id.tvMorseCodeReset)
        assertEquals("", m.et(R.id.etMorseCode).text.toString())
        m.click(R.id.tvMorseCodePaste)
        assertEquals("-.-. --.- / -.. .", m.et(R.id.etMorseCode).text.toString())

        clip().setPrimaryClip(ClipData.newPlainText("t", " .x- "))
        m.click(R.id.tvMorseCodePaste)
        // Pasted code is filtered like typed code and trimmed, so " .x- " becomes ".-".
        assertEquals(".-", m.et(R.id.etMorseCode).text.toString())
        clip().setPrimaryClip(ClipData.newPlainText("t", ""))
        m.click(R.id.tvMorseCodePaste)
        // An empty clip leaves the field as it was.
        assertEquals(".-", m.et(R.id.etMorseCode).text.toString())
    }

    @Test
    fun keysInsertAtTheCursor() {
        val m = morse().get()
        val et = m.et(R.id.etMorseCode)
        et.setText("..")
        // The cursor sits between the two dots; each key inserts at the cursor and moves it one
        // place to the right.
        et.setSelection(1)
        m.click(R.id.tvInputDash)
        assertEquals(".-.", et.text.toString())
        m.click(R.id.tvInputBlank)
        m.click(R.id.tvInputSlash)
        m.click(R.id.tvInputDot)
        // Blank, slash and dot go in at positions 2, 3 and 4, giving ".- /.." with the cursor at
        // 5.
        assertEquals(".- /..", et.text.toString())
        assertEquals(5, et.selectionEnd)
        et.setSelection(et.length())
        m.click(R.id.tvInputDash)
        assertEquals(".- /..-", et.text.toString())
    }

    @Test
    fun playShowsStopAndStopOrLeavingEndsIt() = audioBytes { bytes ->
        val c = morse()
        val m = c.get()
        // The player runs on a thread named MorseCodePlayer; playback counts as fully stopped only
        // once no live thread of that name remains.
        val playerGone = { Thread.getAllStackTraces().keys.none { it.name == "MorseCodePlayer" && it.isAlive } }
        m.click(R.id.ivPlay) // empty text: nothing plays
        assertTrue(m.shown(R.id.ivPlay) && !m.shown(R.id.ivStop))

        // The text is long enough that playback is still running when stop is pressed after the
        // first bytes arrive.
        m.type(R.id.etText, "sos sos sos sos sos")
        m.click(R.id.ivPlay)
        assertTrue(m.shown(R.id.ivStop) && !m.shown(R.id.ivPlay))
        // Waits for real audio output, so the stop below interrupts an active player.
        waitUntil { bytes.get() > 0 }
        m.click(R.id.ivStop)
        assertTrue(m.shown(R.id.ivPlay) && !m.shown(R.id.ivStop))
        assertFalse(m.morseCode().isPlaying())
        waitUntil { playerGone() }

        m.click(R.id.ivPlay)
        assertTrue(m.shown(R.id.ivStop))
        // Pausing and stopping the activity must end playback and restore the play button, just as
        // pressing stop does.
        c.pause().stop()
        idle()
        assertTrue(m.shown(R.id.ivPlay) && !m.shown(R.id.ivStop))
        waitUntil { playerGone() }
    }

    @Test
    fun settingsSavedAndUsedByTheNextPlay() = audioBytes { bytes ->
        val m = morse().get()
        m.type(R.id.etText, "e")
        m.click(R.id.ivPlay)
        waitUntil { m.shown(R.id.ivPlay) } // ends by itself
        // The defaults are a 100 ms dot and a 700 Hz pitch.
        assertEquals(listOf(100, 700), m.morseCode().let { listOf(it.dotDuration, it.pitch) })
        // "e" is a single dot; the expected 44100 * 100 / 1000 * 2 = 8820 bytes depends on the dot
        // length alone, and getAndSet resets the counter for the second run.
        assertEquals(44100 * 100 / 1000 * 2, bytes.getAndSet(0))

        m.click(R.id.ivSettings)
        var s = follow(m, MorseCodeSettingsActivity::class.java)
        assertEquals("点长：100 毫秒", s.text(R.id.tvDotDuration))
        assertEquals("音调：700 Hz", s.text(R.id.tvPitch))
        (s.view(R.id.sliderDotDuration) as Slider).value = 200f
        (s.view(R.id.sliderPitch) as Slider).value = 1000f
        assertEquals("点长：200 毫秒", s.text(R.id.tvDotDuration))
        assertEquals("音调：1000 Hz", s.text(R.id.tvPitch))
        // Saving shows a toast and closes the settings screen.
        s.click(R.id.tvSave)
        assertEquals("已保存", toast())
        assertTrue(s.isFinishing)

        m.click(R.id.ivPlay)
        waitUntil { m.shown(R.id.ivPlay) }
        assertEquals(listOf(200, 1000), m.morseCode().let { listOf(it.dotDuration, it.pitch) })
        // With a 200 ms dot the same formula expects 17640 bytes, twice the first run.
        assertEquals(44100 * 200 / 1000 * 2, bytes.get())

        m.click(R.id.ivSettings)
        s = follow(m, MorseCodeSettingsActivity::class.java)
        // The sliders reopen at the saved values.
        assertEquals(200f, (s.view(R.id.sliderDotDuration) as Slider).value)
        assertEquals(1000f, (s.view(R.id.sliderPitch) as Slider).value)
        (s.view(R.id.sliderPitch) as Slider).value = 300f
        s.click(R.id.ivTitleBarLeft) // back without saving
        // Backing out discards the 300 Hz change, so the stored pitch stays at 1000.
        assertEquals(1000, app.getSharedPreferences(MorseCode.SP_FILE_NAME, Context.MODE_PRIVATE).getInt(MorseCode.SP_KEY_PITCH, 0))
    }
}
