/*
 * Lets the user pick an episode: it copies the podcast and audio ids from the fragment arguments
 * into the view model and wires the add, cancel and row-selection listeners to this dialog. It
 * then collects the view model's episode list while the view is at least STARTED, feeding the
 * adapter and toggling the progress bar. The podcast id is set before collection starts, so the
 * first emitted list belongs to that podcast.
 */
package com.solrilin.podcastmaker.ui.record.tabs.library.episodepicker

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.solrilin.podcastmaker.databinding.FragmentEpisodePickerBinding
import kotlinx.coroutines.launch
import unnamed.AddEpisodeClickListener
import unnamed.CancelEpisodeClickListener
import unnamed.EpisodePickerAdapter
import unnamed.EpisodeSelectionAdapterListener

class EpisodePickerDialog : Hilt_EpisodePickerDialog<FragmentEpisodePickerBinding>(FragmentEpisodePickerBinding::class.java) {

    val viewModel: EpisodePickerViewModel by viewModels()

    lateinit var adapter: EpisodePickerAdapter

    override fun setupViews(savedInstanceState: Bundle?) {
        // A missing argument or bundle falls back to -1, which the view model reads as no
        // preselected audio.
        viewModel.audioIdState = arguments?.getLong("ARG_AUDIO_ID", -1L) ?: -1L
        val podcastId = arguments?.getLong("ARG_PODCAST_ID", -1L) ?: -1L
        viewModel.podcastIdState.value = podcastId

        binding?.btnAdd?.setOnClickListener(AddEpisodeClickListener(this))
        binding?.btnCancel?.setOnClickListener(CancelEpisodeClickListener(this))

        adapter = EpisodePickerAdapter().apply {
            listener = EpisodeSelectionAdapterListener(this@EpisodePickerDialog)
        }
        binding?.rvEpisodes?.let { adapter.attachTo(it) }

        val episodes = viewModel.episodes
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts the next time
            // it reaches STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                episodes.collect {
                    // An empty list shows only the progress bar, and a non-empty one shows only
                    // the list.
                    binding?.progressBar?.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                    binding?.rvEpisodes?.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                    adapter.submitList(it)
                }
            }
        }
    }

    fun interface EpisodeSelectionListener {
        fun onEpisodeSelected(podcastId: Long, audioId: Long)
    }

    companion object {
        /**
         * Position marked as selected when no audio id has been chosen.
         */
        const val DEFAULT_INDEX = 0
    }
}
