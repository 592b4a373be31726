package com.cydevan.android.radiowave.morsecode

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.cydevan.android.radiowave.common.L
import com.cydevan.android.radiowave.common.SPUtils
import kotlin.math.PI
import kotlin.math.min
import kotlin.math.sin

/**
 * International Morse code (ITU-R M.1677): text <-> code conversion and playing as a sine tone.
 * The dot duration and the pitch are read from SharedPreferences ([SP_FILE_NAME]) at each play.
 */
class MorseCode(context: Context) {

    companion object {
        private const val TAG = "MorseCode"
        const val SP_FILE_NAME = "MORSE_CODE"
        const val SP_KEY_DOT_DURATION = "DOT_DURATION"
        const val SP_KEY_PITCH = "PITCH"
        const val DEFAULT_DOT_DURATION = 100 // ms
        const val DEFAULT_PITCH = 700 // Hz
        private const val SAMPLE_RATE = 44100
        private const val CHUNK_BYTES = 8192
        private val BLANKS = Regex("\\s+")

        val morseCodeMap: Map<Char, String> = mapOf(
            'A' to ".-", 'B' to "-...", 'C' to "-.-.", 'D' to "-..", 'E' to ".", 'F' to "..-.",
            'G' to "--.", 'H' to "....", 'I' to "..", 'J' to ".---", 'K' to "-.-", 'L' to ".-..",
            'M' to "--", 'N' to "-.", 'O' to "---", 'P' to ".--.", 'Q' to "--.-", 'R' to ".-.",
            'S' to "...", 'T' to "-", 'U' to "..-", 'V' to "...-", 'W' to ".--", 'X' to "-..-",
            'Y' to "-.--", 'Z' to "--..",
            '0' to "-----", '1' to ".----", '2' to "..---", '3' to "...--", '4' to "....-",
            '5' to ".....", '6' to "-....", '7' to "--...", '8' to "---..", '9' to "----.",
            '@' to ".--.-."
        )
        /**
         * Reverse lookup; every code in morseCodeMap is distinct, so no entry is lost.
         */
        private val codeToChar: Map<String, Char> = morseCodeMap.entries.associate { (c, code) -> code to c }
    }

    interface PlayStateListener { fun onPlayStateChanged(isPlaying: Boolean) }

    /**
     * The application context is kept so a long play holds no Activity.
     */
    private val appContext: Context = context.applicationContext ?: context
    private val mainHandler = Handler(Looper.getMainLooper())
    private val lock = Any()
    private var listener: PlayStateListener? = null
    @Volatile private var playThread: Thread? = null
    @Volatile private var audioTrack: AudioTrack? = null

    /** The dot duration (ms) and the pitch (Hz) used by the last play. */
    var dotDuration: Int = DEFAULT_DOT_DURATION
        private set
    var pitch: Int = DEFAULT_PITCH
        private set

    /** The listener is always called on the main thread. */
    fun setPlayStateListener(listener: PlayStateListener) { this.listener = listener }

    /**
     * True from the moment playMorseCode publishes the thread, before it has started.
     */
    fun isPlaying(): Boolean = playThread != null

    /** Words -> letters -> codes; characters without a code are skipped. */
    private fun words(text: String): List<List<String>> =
        text.uppercase().split(BLANKS).map { word -> word.mapNotNull { morseCodeMap[it] } }.filter { it.isNotEmpty() }

    /** Letters separated by one blank, words by " / ". */
    fun text2MorseCode(text: String): String = words(text).joinToString(" / ") { it.joinToString(" ") }

    /** Words split on '/', letters on blanks; unknown code groups are skipped. */
    fun morseCode2Text(code: String): String = code.split("/")
        .map { word -> word.trim().split(BLANKS).mapNotNull { codeToChar[it] }.joinToString("") }
        .filter { it.isNotEmpty() }
        .joinToString(" ")

    /** Plays [text] on a background thread; a running play is stopped first. Empty/invalid text does nothing. */
    fun playMorseCode(text: String) {
        val words = words(text)
        // Returns before stop(), so text with no codable characters leaves a running play alone.
        if (words.isEmpty()) return
        stop()
        val dot = SPUtils.getInt(appContext, SP_FILE_NAME, SP_KEY_DOT_DURATION, DEFAULT_DOT_DURATION).coerceAtLeast(1)
        // Capped at the Nyquist limit, 44100 / 2 = 22050 Hz, so the tone cannot alias.
        val hz = SPUtils.getInt(appContext, SP_FILE_NAME, SP_KEY_PITCH, DEFAULT_PITCH).coerceIn(1, SAMPLE_RATE / 2)
        dotDuration = dot
        pitch = hz
        L.d(TAG, "playMorseCode dotDuration=$dot pitch=$hz $text")
        // PCM is built on the play thread, keeping the main thread free for long texts.
        val thread = Thread({ runPlay(generatePcm(words, dot, hz)) }, "MorseCodePlayer")
        // Published before start so runPlay's identity check passes for this thread.
        synchronized(lock) { playThread = thread }
        // Posted before start, so the main thread always gets true before this play's false.
        notifyState(true)
        thread.start()
    }

    /** Ends the playing at once; safe to call when nothing plays. */
    fun stop() {
        // Thread and track are taken and cleared together, so finish() on the old thread sees it
        // is stale and posts no second false.
        val (thread, track) = synchronized(lock) {
            val t = playThread ?: return
            playThread = null
            (t to audioTrack).also { audioTrack = null }
        }
        L.d(TAG, "stop")
        // Wakes the final sleep in runPlay.
        thread.interrupt()
        try { track?.stop(); track?.release() } catch (e: Exception) { L.e(TAG, "stop AudioTrack failed", e) }
        notifyState(false)
    }

    /** 16-bit mono PCM: dot = 1 unit, dash = 3, gaps of 1 (signs), 3 (letters), 7 (words); '1' = tone unit. */
    private fun generatePcm(words: List<List<String>>, dot: Int, hz: Int): ByteArray {
        // Example: "E T" gives "1" + "0000000" + "111" = 11 units.
        val pattern = words.joinToString("0000000") { letters ->
            letters.joinToString("000") { signs -> signs.map { if (it == '-') "111" else "1" }.joinToString("0") }
        }
        // Samples per unit; 100 ms gives 4410 samples, and integer division truncates.
        val unit = SAMPLE_RATE * dot / 1000
        // Two bytes per sample; the zero-filled array already holds silence for '0' runs.
        val pcm = ByteArray(pattern.length * unit * 2)
        // 220.5 samples.
        val ramp = SAMPLE_RATE / 200.0 // 5 ms fade in/out against clicks
        var pos = 0
        for (run in Regex("1+|0+").findAll(pattern)) {
            val n = run.value.length * unit
            if (run.value[0] == '1') for (i in 0 until n) {
                // Linear rise and fall over the ramp; runs shorter than two ramps never reach full
                // level.
                val envelope = minOf(1.0, i / ramp, (n - i) / ramp)
                // 0.8 leaves headroom below Short.MAX_VALUE; phase restarts at each tone.
                val s = (sin(2 * PI * hz * i / SAMPLE_RATE) * envelope * 0.8 * Short.MAX_VALUE).toInt()
                // Low byte first, then high byte.
                pcm[2 * (pos + i)] = s.toByte()
                pcm[2 * (pos + i) + 1] = (s shr 8).toByte()
            }
            // Silence runs advance pos too, leaving their bytes zero.
            pos += n
        }
        return pcm
    }

    private fun runPlay(pcm: ByteArray) {
        val current = Thread.currentThread()
        var track: AudioTrack? = null
        try {
            track = buildAudioTrack()
            synchronized(lock) {
                // stop() may have run while the track was built; then the finally block releases
                // the unpublished track.
                if (playThread !== current) return
                // Published so stop() can stop the track from another thread.
                audioTrack = track
            }
            val start = SystemClock.elapsedRealtime()
            track.play()
            var offset = 0
            // Checked before every chunk so a stop ends writing within one chunk.
            while (offset < pcm.size && playThread === current) {
                val n = track.write(pcm, offset, min(CHUNK_BYTES, pcm.size - offset))
                // Zero or a negative error code ends the loop.
                if (n <= 0) break
                offset += n
            }
            // wait until the whole message has sounded (write returns before the last buffer is played)
            val remaining = pcm.size / 2 * 1000L / SAMPLE_RATE - (SystemClock.elapsedRealtime() - start)
            if (remaining > 0 && playThread === current) Thread.sleep(remaining)
        } catch (e: InterruptedException) {
            L.d(TAG, "play interrupted")
        } catch (e: Exception) {
            L.e(TAG, "play failed", e)
        } finally {
            // Clears the state before release, so a later stop() finds nothing to stop.
            finish(current)
            try { track?.release() } catch (e: Exception) { L.e(TAG, "release AudioTrack failed", e) }
        }
    }

    private fun buildAudioTrack(): AudioTrack = AudioTrack.Builder()
        .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
        .setAudioFormat(AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
            .setSampleRate(SAMPLE_RATE).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
        .setTransferMode(AudioTrack.MODE_STREAM)
        .setBufferSizeInBytes(maxOf(CHUNK_BYTES, AudioTrack.getMinBufferSize(
            SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)))
        .build()

    /** Ends the play of [thread] if it is still the current one (not already stopped). */
    private fun finish(thread: Thread) {
        synchronized(lock) {
            // A play already stopped or replaced must not clear the newer play's state.
            if (playThread !== thread) return
            playThread = null
            audioTrack = null
        }
        notifyState(false)
    }

    private fun notifyState(isPlaying: Boolean) {
        // listener is read when the post runs, not when it is queued.
        mainHandler.post { listener?.onPlayStateChanged(isPlaying) }
    }
}
