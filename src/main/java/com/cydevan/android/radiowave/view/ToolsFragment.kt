/*
 * Builds the tools tab, where each of three entries opens another screen and records a named
 * tracking event. Every click handler acts only while the fragment is attached, because it needs
 * the host activity both to start the screen and to track the event; a click while detached does
 * nothing.
 */
package com.cydevan.android.radiowave.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydevan.android.radiowave.common.ConfigManager
import com.cydevan.android.radiowave.common.TrackEventHelper
import com.cydevan.android.radiowave.databinding.FragmentToolsBinding

class ToolsFragment : BaseFragment() {

    private lateinit var binding: FragmentToolsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentToolsBinding.inflate(inflater, container, false)
        // binding is assigned on the line above, so the click listeners can be attached before the
        // root view is returned.
        initView()
        return binding.root
    }

    private fun initView() {
        binding.tvPosts.setOnClickListener {
            // The URL is read from ConfigManager on each click, so it reflects the config at the
            // time of the click rather than at view creation.
            val postsUrl = ConfigManager.get().postsUrl
            activity?.let {
                WebViewActivity.start(it, postsUrl)
                TrackEventHelper.track(it, "TOOLS_POSTS_CLICKED")
            }
        }
        binding.tvNatoPhoneticAlphabet.setOnClickListener {
            activity?.let {
                NATOPhoneticAlphabetActivity.start(it)
                TrackEventHelper.track(it, "TOOLS_NATO_PHONETIC_ALPHABET_CLICKED")
            }
        }
        binding.tvMorseCode.setOnClickListener {
            activity?.let {
                // This screen is started with a plain Intent instead of a start helper, so it
                // receives no extras.
                startActivity(Intent(it, MorseCodeActivity::class.java))
                TrackEventHelper.track(it, "TOOLS_MORSE_CODE_CLICKED")
            }
        }
    }
}
