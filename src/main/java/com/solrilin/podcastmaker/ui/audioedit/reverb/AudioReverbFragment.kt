/*
 * Reverb screen on top of the shared audio edit base: a list of presets, where tapping a finished
 * one stores its id in the view model's saved state, and a weight bar stored the same way. The
 * view model turns that state into flows that drive the list, the bar, its visibility and the
 * Apply and Revert buttons. Apply runs applyReverb with the selected item and the weight, in the
 * view model's scope.
 */
package com.solrilin.podcastmaker.ui.audioedit.reverb

import android.os.Bundle
import android.widget.EditText
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.solrilin.podcastmaker.customViews.audioedit.AudioEditPlaybackView
import com.solrilin.podcastmaker.customViews.audioedit.AudioEditToolbarView
import com.solrilin.podcastmaker.databinding.FragmentAudioReverbBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.applyReverb

/**
 * Adds reverb: a preset impulse response is picked from the list and mixed in with the chosen
 * weight; Apply previews it, Revert drops the preview.
 */
@AndroidEntryPoint
class AudioReverbFragment : Hilt_AudioReverbFragment<FragmentAudioReverbBinding>(
    FragmentAudioReverbBinding::class.java
) {
    override val viewModel by viewModels<AudioReverbViewModel>()

    /**
     * Taps on presets still importing are ignored; the chosen id goes into the saved state, so it
     * survives the view model being recreated.
     */
    private val adapter = ReverbAdapter { item ->
        if (item.isCompleted) {
            viewModel.savedStateHandle[AudioReverbViewModel.KEY_SELECTED_REVERB_ID] = item.id
        }
    }

    override fun setUpAudioEditView(bundle: Bundle?) {
        val binding = binding ?: return
        binding.rvReverb.layoutManager = LinearLayoutManager(requireContext())
        binding.rvReverb.adapter = adapter
        // Weight is an integer from 0 to 100.
        binding.weightSeekbar.max = MAX_WEIGHT
        binding.weightSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags are stored; the collector below sets progress with fromUser
                // false, which would otherwise write it straight back.
                if (fromUser) viewModel.savedStateHandle[AudioReverbViewModel.KEY_REVERB_WEIGHT] = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })

        binding.playback.setOnApplyClickListener {
            // With no preset selected, Apply does nothing.
            val item = viewModel.reverbs.value.firstOrNull { it.isSelected } ?: return@setOnApplyClickListener
            viewModel.stopPlayback()
            viewModel.loadingEvents.value = true
            // The weight is read at the click, so later drags do not change this run.
            val weight = viewModel.reverbWeight.value
            viewModel.viewModelScope.launch { applyReverb(viewModel, item, weight) }
        }
        binding.playback.setOnRevertClickListener { viewModel.revertReverb() }

        // submitList diffs the new list against the old one and rebinds only the rows that
        // changed.
        collectWhenStarted(viewModel.reverbs) { adapter.submitList(it) }
        collectWhenStarted(viewModel.reverbWeight) { this.binding?.weightSeekbar?.progress = it }
        // The weight controls appear only once a preset is selected.
        collectWhenStarted(viewModel.hasSelectedReverb) { this.binding?.weightContainer?.isVisible = it }
        collectWhenStarted(viewModel.isEnableApplyBtn) { this.binding?.playback?.setEnableClickApply(it) }
        collectWhenStarted(viewModel.hasReverbFile) { this.binding?.playback?.setEnableClickRevert(it) }
    }

    override fun getEditText(): EditText? = binding?.edtPieceName

    override fun getPlaybackView(): AudioEditPlaybackView? = binding?.playback

    override fun getToolbarView(): AudioEditToolbarView? = binding?.toolbar

    companion object {
        private const val MAX_WEIGHT = 100
    }
}
