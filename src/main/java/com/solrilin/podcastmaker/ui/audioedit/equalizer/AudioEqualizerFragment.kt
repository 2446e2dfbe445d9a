/*
 * Equalizer screen on top of the shared audio edit base: it records the orientation, posts
 * MaxBandsUpdater to size the bands from the root view, and has equalizerBandsCollector build one
 * seek bar per band in bandsContainer. Apply snapshots the current bands and runs
 * ApplyEqualizerLambda in the view model's scope, and Revert cleans up and clears the saved
 * equalizer path.
 */
package com.solrilin.podcastmaker.ui.audioedit.equalizer

import android.content.res.Configuration
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.solrilin.podcastmaker.customViews.audioedit.AudioEditPlaybackView
import com.solrilin.podcastmaker.customViews.audioedit.AudioEditToolbarView
import com.solrilin.podcastmaker.databinding.FragmentAudioEqualizerBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.ApplyEqualizerLambda
import unnamed.MaxBandsUpdater
import unnamed.equalizerBandsCollector

/**
 * Equalizes a piece: one vertical seek bar per band (as many as fit the width); Apply previews
 * the result, Revert drops the preview.
 */
@AndroidEntryPoint
class AudioEqualizerFragment : Hilt_AudioEqualizerFragment<FragmentAudioEqualizerBinding>(
    FragmentAudioEqualizerBinding::class.java
) {
    override val viewModel by viewModels<AudioEqualizerViewModel>()

    override fun setUpAudioEditView(bundle: Bundle?) {
        val binding = binding ?: return
        // Every orientation other than landscape, including an undefined one, counts as portrait.
        viewModel.isPortrait.value =
            resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        // Posted so it runs after the root's pending layout pass, when its size is known.
        binding.root.post(MaxBandsUpdater(this, binding.rootView))

        viewLifecycleOwner.lifecycleScope.launch {
            // Runs for the life of the view, rebuilding the bands as the view model's list
            // changes.
            equalizerBandsCollector(viewLifecycleOwner, viewModel.showEqBands, binding.bandsContainer, this@AudioEqualizerFragment)
        }

        binding.playback.setOnApplyClickListener {
            viewModel.stopPlayback()
            viewModel.loadingEvents.value = true
            // The bands are read at the click, so slider moves while the apply runs do not change
            // this run.
            val bands = viewModel.showEqBands.value
            viewModel.viewModelScope.launch { ApplyEqualizerLambda(viewModel, bands)() }
        }
        binding.playback.setOnRevertClickListener {
            viewModel.stopPlayback()
            viewModel.viewModelScope.launch {
                // Cleanup runs before the saved path is cleared, in this order, inside one
                // coroutine.
                viewModel.cleanUpBeforeQuit()
                viewModel.savedStateHandle["KEY_EQUALIZER_FILE_PATH"] = ""
            }
        }
        // Revert is enabled only while an equalized file exists.
        collectWhenStarted(viewModel.hasEqualizerFilePath) { this.binding?.playback?.setEnableClickRevert(it) }
    }

    override fun getEditText(): EditText? = binding?.edtPieceName

    override fun getPlaybackView(): AudioEditPlaybackView? = binding?.playback

    override fun getToolbarView(): AudioEditToolbarView? = binding?.toolbar
}
