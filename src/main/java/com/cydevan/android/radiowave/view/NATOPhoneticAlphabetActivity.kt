/*
 * Shows a scrolling list made of a Chinese explanatory header, three section titles, and one
 * letter-and-word row per table entry. Tapping a row speaks its word aloud through TextToSpeech.
 * onCreate builds the view, creates the TextToSpeech engine with this activity as its init
 * listener, and then wires up the list. The adapter builds its rows once, from three fixed tables,
 * when it is constructed. Row taps go through a callback to speak(), and onDestroy stops and
 * releases the engine created in onCreate.
 */
package com.cydevan.android.radiowave.view

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevan.android.radiowave.databinding.ActivityNatoPhoneticAlphabetBinding
import com.cydevan.android.radiowave.databinding.RvItemNatoPhoneticAlphabetHeaderBinding
import com.cydevan.android.radiowave.databinding.RvItemNatoPhoneticAlphabetTextBinding
import com.cydevan.android.radiowave.databinding.RvItemNatoPhoneticAlphabetTitleBinding
import java.util.Locale

class NATOPhoneticAlphabetActivity : BaseActivity(), TextToSpeech.OnInitListener {

    companion object {
        /**
         * Opens this screen with a bare explicit intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    NATOPhoneticAlphabetActivity::class.java
                )
            )
        }
    }

    private lateinit var binding: ActivityNatoPhoneticAlphabetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNatoPhoneticAlphabetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The result is only logged; the engine is created either way, and any failure to start
        // shows up later as the status passed to onInit.
        if (!checkTtsEngines()) Log.d(TAG, "No TTS engines available!")
        // Passing this twice makes the activity both the context and the listener whose onInit
        // receives the engine's start-up status.
        tts = TextToSpeech(this, this)

        initTitleBar()
        initRv()
    }

    /**
     * Assigned in onCreate, and both speak() and onDestroy read it, so those paths rely on
     * onCreate having run first.
     */
    private lateinit var tts: TextToSpeech
    override fun onDestroy() {
        // Stopping before shutdown cuts off any word still playing, so it does not continue after
        // the engine is released.
        if (tts.isSpeaking) tts.stop()
        tts.shutdown()
        super.onDestroy()
    }

    /**
     * Only a SUCCESS status moves on to choosing US English. LANG_MISSING_DATA and
     * LANG_NOT_SUPPORTED are just logged, and any other setLanguage result is accepted without a
     * message.
     */
    override fun onInit(status: Int) {
        when (status) {
            TextToSpeech.SUCCESS -> {
                val result = tts.setLanguage(Locale.US)
                when (result) {
                    TextToSpeech.LANG_MISSING_DATA, TextToSpeech.LANG_NOT_SUPPORTED -> Log.d(
                        TAG,
                        "TTS: Initialization failed! LANG_MISSING_DATA or LANG_NOT_SUPPORTED"
                    )
                }
            }
            else -> Log.d(TAG, "TTS: Initialization failed!")
        }
    }

    /**
     * Asks the package manager for services that answer the TTS service intent action and returns
     * true when at least one matches. Only the number of matches is used.
     */
    private fun checkTtsEngines(): Boolean {
        val intent = Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE)
        //Query TTS engines package.
        val availableEngines: List<ResolveInfo> =
            packageManager.queryIntentServices(intent, PackageManager.GET_META_DATA)
        return availableEngines.isNotEmpty()
    }

    /**
     * QUEUE_FLUSH drops anything already playing or queued, so quick taps on several rows speak
     * only the latest word. No parameter bundle is passed, and the utterance id is empty.
     */
    private fun speak(text: String) {
        tts.speak(
            text,
            TextToSpeech.QUEUE_FLUSH,
            null,
            ""
        )
    }

    private fun initTitleBar() {
        binding.ivTitleBarLeft.setOnClickListener { finish() }
    }

    private fun initRv() {
        binding.rv.layoutManager = LinearLayoutManager(activity)
        // Only TextData rows ever reach this callback, because onBindViewHolder attaches a click
        // listener to text rows alone; the else branch just keeps the when complete.
        binding.rv.adapter = MyRvAdapter { listData ->
            when (listData) {
                is MyRvAdapter.ListData.TextData -> {
                    Log.d(TAG, "adapter onClickItem $listData")
                    speak(listData.text)
                }
                else -> {}
            }
        }
    }

    /**
     * Holds a fixed row list built in init and reports row taps through onClickItem.
     */
    private class MyRvAdapter(
        val onClickItem: (ListData) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Each constant stands for one ListData subclass, and getItemViewType and
         * onCreateViewHolder must map them the same way.
         */
        companion object {
            const val TYPE_TEXT = 0
            const val TYPE_TITLE = 1
            const val TYPE_HEADER = 2
        }

        /**
         * Shown as the text of the very first row, exactly as written.
         */
        val header =
            "字母解释法也称为音标字母，其实就是采用了26个以该字母开头的单词来表示对应的字母的一种方法。\n" +
                    "为了在所有条件下进行清晰的沟通，业余无线电爱好者在通联时会使用 字母解释法 来拼写关键信息。不说“A B C”，而是说“Alpha Bravo Charlie”。这是因为在嘈杂的环境中，D、T 和 V 这样的字母可能听起来相似，而 Delta、Tango 和 Victor 则更为清晰。\n" +
                    "这些字母解释单词，多数是常用词，其中有国名、地名和人名，所解释的都是单词的第一个字母。所以，熟悉英文的人，可以方便地从单词联想到相应的字母。字母解释法是语音通信必须掌握的基本知识。\n" +
                    "业余无线电使用最主流的是国际电信联盟（ITU）的 字母解释法。这个字母表也被称为北约（NATO）或国际民用航空组织（ICAO）字母解释法。"

        /**
         * Each pair links a one-letter string to its spoken word. Only the first character of the
         * letter string is used when the rows are built.
         */
        val natoPhoneticAlphabet = listOf(
            "A" to "Alfa",
            "B" to "Bravo",
            "C" to "Charlie",
            "D" to "Delta",
            "E" to "Echo",
            "F" to "Foxtrot",
            "G" to "Golf",
            "H" to "Hotel",
            "I" to "India",
            "J" to "Juliet",
            "K" to "Kilo",
            "L" to "Lima",
            "M" to "Mike",
            "N" to "November",
            "O" to "Oscar",
            "P" to "Papa",
            "Q" to "Quebec",
            "R" to "Romeo",
            "S" to "Sierra",
            "T" to "Tango",
            "U" to "Uniform",
            "V" to "Victor",
            "W" to "Whiskey",
            "X" to "X-ray",
            "Y" to "Yankee",
            "Z" to "Zulu",
        )
        val dxPhoneticAlphabet = listOf(
            "A" to "America",
            "B" to "Boston",
            "C" to "Canada",
            "D" to "Denmark",
            "E" to "England",
            "F" to "France",
            "G" to "Germany",
            "H" to "Honolulu",
            "I" to "Italy",
            "J" to "Japan",
            "K" to "Kilowatt",
            "L" to "London",
            "M" to "Mexico",
            "N" to "Norway",
            "O" to "Ontario",
            "P" to "Pacific",
            "Q" to "Quebec",
            "R" to "Radio",
            "S" to "Santiago",
            "T" to "Tokyo",
            "U" to "United",
            "V" to "Victoria",
            "W" to "Washington",
            "X" to "X-ray",
            "Y" to "Yokohama",
            "Z" to "Zanzibar",
        )
        /**
         * Has 19 entries and has no entry for D, I, J, W, X, Y or Z, so this section shows rows
         * only for the letters listed.
         */
        val dxOptionalPhoneticAlphabet = listOf(
            "A" to "Amsterdam",  // 阿姆斯特丹, 荷兰首都
            "B" to "Baltimore",  // 巴尔的摩, 美国马里兰州
            "C" to "Chile",  // 智利
            "E" to "Egypt",  // 埃及
            "F" to "Finland",  // 芬兰
            "G" to "Geneva",  // 日内瓦, 瑞士
            "H" to "Hawaii",  // 夏威夷, 美国
            "K" to "Kentucky",  // 肯塔基州, 美国
            "L" to "Luxembourg",  // 卢森堡
            "M" to "Montreal",  // 蒙特利尔, 加拿大
            "N" to "Nicaragua",  // 尼加拉瓜
            "O" to "Ocean",  // 海洋
            "P" to "Portugal",  // 葡萄牙
            "Q" to "Queen",  // 女王
            "R" to "Romania",  // 罗马尼亚
            "S" to "Sweden",  // 瑞典
            "T" to "Texas",  // 德克萨斯州, 美国
            "U" to "Uruguay",  // 乌拉圭
            "V" to "Venezuela",  // 委内瑞拉
        )

        private var datas: List<ListData> = emptyList()

        /**
         * Puts the header first, then each title followed by its table's rows: 1 + 1 + 26 + 1 + 26
         * + 1 + 19 = 75 rows. So the header is at position 0, the titles are at 1, 28 and 55, and
         * the NATO rows run from 2 to 27. The spread operator turns each mapped list into vararg
         * items. it.first.first() would throw on an empty key, and none of the tables has one.
         */
        init {
            datas = listOf(
                ListData.HeaderData(header),
                ListData.TitleData("字母解释法"),
                *natoPhoneticAlphabet.map { ListData.TextData(it.first.first(), it.second) }.toTypedArray(),
                ListData.TitleData("DX字母解释法"),
                *dxPhoneticAlphabet.map { ListData.TextData(it.first.first(), it.second) }.toTypedArray(),
                ListData.TitleData("DX字母解释法备选"),
                *dxOptionalPhoneticAlphabet.map { ListData.TextData(it.first.first(), it.second) }.toTypedArray(),
            )
        }

        /**
         * Because the class is sealed, the when in getItemViewType covers every case without
         * needing an else.
         */
        sealed class ListData {
            data class TextData(val char: Char, val text: String) : ListData()

            data class TitleData(val title: String) : ListData()

            data class HeaderData(val header: String) : ListData()
        }

        private inner class TextViewHolder(val binding: RvItemNatoPhoneticAlphabetTextBinding) :
            RecyclerView.ViewHolder(binding.root)

        private inner class TitleViewHolder(val binding: RvItemNatoPhoneticAlphabetTitleBinding) :
            RecyclerView.ViewHolder(binding.root)

        private inner class HeaderViewHolder(val binding: RvItemNatoPhoneticAlphabetHeaderBinding) :
            RecyclerView.ViewHolder(binding.root)

        /**
         * For example, position 28 holds the "DX字母解释法" TitleData, so it returns TYPE_TITLE.
         */
        override fun getItemViewType(position: Int): Int {
            return when (datas[position]) {
                is ListData.TextData -> TYPE_TEXT
                is ListData.TitleData -> TYPE_TITLE
                is ListData.HeaderData -> TYPE_HEADER
            }
        }

        override fun getItemCount() = datas.size

        /**
         * Each type gets a row layout inflated without being attached to its parent, because
         * RecyclerView attaches it. The else branch is reached only for a type outside 0..2, which
         * getItemViewType never returns.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                TYPE_TEXT -> TextViewHolder(
                    RvItemNatoPhoneticAlphabetTextBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
                TYPE_TITLE -> TitleViewHolder(
                    RvItemNatoPhoneticAlphabetTitleBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
                TYPE_HEADER -> HeaderViewHolder(
                    RvItemNatoPhoneticAlphabetHeaderBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
                else -> throw IllegalArgumentException("Unknown item type")
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The type is worked out again from the position rather than from the holder. The
            // casts below hold only because RecyclerView hands back a holder made for that same
            // view type by onCreateViewHolder.
            when (getItemViewType(position)) {
                TYPE_TEXT -> {
                    val textViewHolder = holder as TextViewHolder
                    val listData = datas[position] as ListData.TextData
                    with(textViewHolder.binding) {
                        // The listener is set again on every bind so that a reused row reports the
                        // item it now shows rather than the one it showed before.
                        root.setOnClickListener { onClickItem(listData) }
                        tvChar.text = listData.char.toString()
                        tvText.text = listData.text
                    }
                }
                TYPE_TITLE -> {
                    val titleViewHolder = holder as TitleViewHolder
                    val listData = datas[position] as ListData.TitleData
                    titleViewHolder.binding.tv.text = listData.title
                }
                TYPE_HEADER -> {
                    val headerViewHolder = holder as HeaderViewHolder
                    val listData = datas[position] as ListData.HeaderData
                    headerViewHolder.binding.tv.text = listData.header
                }
            }
        }
    }
}
