/*
 * Trim screen on top of the shared audio edit base: the wave view runs in trim mode and reports to
 * this fragment as its listener. The view model's edit state decides when the wave is drawn, and
 * its play position moves the wave's cursor. User seeks, touches and handle moves go back into the
 * view model, the handle range through its saved state.
 */
package com.solrilin.podcastmaker.ui.audioedit.trim

import android.os.Bundle
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.solrilin.podcastmaker.customViews.audioedit.AudioEditPlaybackView
import com.solrilin.podcastmaker.customViews.audioedit.AudioEditToolbarView
import com.solrilin.podcastmaker.customViews.audioedit.AudioEditWaveView
import com.solrilin.podcastmaker.databinding.FragmentAudioTrimBinding
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AudioEditState

/**
 * Trims a piece to the range chosen with the wave view's handles.
 */
@AndroidEntryPoint
class AudioTrimFragment : Hilt_AudioTrimFragment<FragmentAudioTrimBinding>(
    FragmentAudioTrimBinding::class.java
), AudioEditWaveView.Listener {
    override val viewModel by viewModels<AudioTrimViewModel>()

    override fun setUpAudioEditView(bundle: Bundle?) {
        binding?.waveView?.setViewMode(AudioEditWaveView.ViewMode.TRIM)
        binding?.waveView?.setListener(this)

        // The loading view covers every state but Ready, and only Ready carries the sound file to
        // draw.
        collectWhenStarted(viewModel.editStateFlow) { state ->
            binding?.loadingView?.isVisible = state !is AudioEditState.Ready
            if (state is AudioEditState.Ready) {
                binding?.waveView?.setSoundFile(state.soundFile)
            }
        }
        // Positions go to the wave view as an integer count of milliseconds.
        collectWhenStarted(viewModel.playPosition) { playMs ->
            binding?.waveView?.setPlaybackMillis(playMs.toInt())
        }
    }

    /**
     * Only user moves seek, so the cursor set from the play position does not seek again.
     */
    override fun onPlaybackChanged(posMillis: Long, fromUser: Boolean) {
        if (fromUser) {
            viewModel.seekTo(posMillis)
        }
    }

    /**
     * A touch on the wave marks the seek as deferred, and the view model is asked to apply it once
     * playback starts.
     */
    override fun onPlaybackStart() {
        viewModel.applyPendingSeek()
    }

    override fun onPlaybackTouched() {
        viewModel.seekDeferred = true
    }

    override fun onTrimChanged(startMillis: Long, endMillis: Long) {
        // The key names are the ones AudioTrimViewModel reads.
        viewModel.savedStateHandle["KEY_TRIM_START_POSITION"] = startMillis
        // Both handles are written on every change, in milliseconds.
        viewModel.savedStateHandle["KEY_END_START_POSITION"] = endMillis
    }

    /**
     * Split markers are not used in trim mode, so these callbacks do nothing.
     */
    override fun onSplitMarkerSelected(selectedIndex: Int) = Unit

    override fun onSplitMarkersChanged(splitMarkersMs: List<Long>) = Unit

    override fun getEditText(): EditText? = binding?.edtPieceName

    override fun getPlaybackView(): AudioEditPlaybackView? = binding?.playbackView

    override fun getToolbarView(): AudioEditToolbarView? = binding?.toolbarView
}
