/*
 * Connects the split screen's view model to its wave view and playback view. The view model's
 * flows drive the loading indicator, the loaded sound file, the play position, the split markers,
 * the selection and the mark button. Wave view callbacks go back into the view model, either
 * through its methods or by writing to savedStateHandle keys. Each flow is collected in its own
 * coroutine, only while the view lifecycle is at least STARTED. A seek is handled in steps: a
 * touch sets seekDeferred, a user drag calls seekTo, and starting playback calls applyPendingSeek.
 */
package com.solrilin.podcastmaker.ui.audioedit.split

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.customViews.audioedit.AudioEditPlaybackView
import com.solrilin.podcastmaker.customViews.audioedit.AudioEditToolbarView
import com.solrilin.podcastmaker.customViews.audioedit.AudioEditWaveView
import com.solrilin.podcastmaker.databinding.FragmentAudioSplitBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.LoadingState

@AndroidEntryPoint
class AudioSplitFragment : Hilt_AudioSplitFragment<FragmentAudioSplitBinding>(
    FragmentAudioSplitBinding::class.java
), AudioEditWaveView.Listener {
    override val viewModel by viewModels<AudioSplitViewModel>()

    override fun setUpAudioEditView(bundle: Bundle?) {
        // restore the default screen orientation
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        binding?.waveView?.setViewMode(AudioEditWaveView.ViewMode.SPLIT)

        // observe loading state
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                // repeatOnLifecycle cancels the collection when the view drops below STARTED and
                // restarts it on return, so the binding is not updated while the view is stopped.
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.uiState.collect { state ->
                        binding?.loadingView?.isVisible = state is LoadingState.Loading

                        // Only the Loaded state hands a sound file to the wave view; every other
                        // state just decides whether the loading view is shown.
                        if (state is LoadingState.Loaded) {
                            // load sound file to wave view
                            binding?.waveView?.setSoundFile(state.soundFile)
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.playPosition.collect { playMs ->
                        binding?.waveView?.setPlaybackMillis(playMs.toInt())
                    }
                }
            }
        }

        binding?.waveView?.setListener(this)

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.pendingSeekFlowPublic.collect { playMs ->
                        binding?.waveView?.let { waveView ->
                            val ms = playMs.toInt()
                            // A position that is already in the list is skipped, so one
                            // millisecond never gets two markers. A new one is added in place,
                            // then notified and redrawn.
                            if (!waveView.splitMarkersMillis.contains(ms)) {
                                waveView.splitMarkersMillis.add(ms)
                                waveView.notifySplitMarkers()
                                waveView.invalidate()
                            }
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each emission replaces the wave view's markers with the view model's list.
                    viewModel.splitMarkers.collect { splitMarkers ->
                        binding?.waveView?.setSplitMarkersMillis(splitMarkers)
                    }
                }
            }
        }

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.selectedSplitMarkerIndex.collect { selectedMarkerIndex ->
                        binding?.waveView?.setSelectedSplitMarker(selectedMarkerIndex)
                    }
                }
            }
        }

        // -1 means no marker is selected
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.selectedSplitMarkerIndex.collect { value ->
                        if (value == null || value != -1) {
                            getPlaybackView()?.setMarkContent(getString(R.string.unmark))
                            getPlaybackView()?.setMarkImageResource(R.drawable.ic_unmark)
                        } else {
                            getPlaybackView()?.setMarkContent(getString(R.string.mark))
                            getPlaybackView()?.setMarkImageResource(R.drawable.ic_mark)
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.pendingMarkerSelectionFlow.collect { markerIndex ->
                        binding?.waveView?.let { waveView ->
                            waveView.splitMarkersMillis.removeAt(markerIndex)
                            waveView.notifySplitMarkers()
                            waveView.setSelectedSplitMarker(-1)
                        }
                    }
                }
            }
        }

        getPlaybackView()?.setOnMarkClickListener {
            // The button only forwards the tap; toggleMarker in the view model chooses whether to
            // add or remove a marker.
            viewModel.toggleMarker()
        }
    }

    override fun onPlaybackChanged(value: Long, fromUser: Boolean) {
        // Only changes the user made reach seekTo; other changes to the playback position are
        // dropped here.
        if (fromUser) {
            viewModel.seekTo(value)
        }
    }

    override fun onPlaybackTouched() {
        // The flag set on touch is used later, when onPlaybackStart calls applyPendingSeek.
        viewModel.seekDeferred = true
    }

    /**
     * Trim ranges have no use in split mode, so this callback does nothing.
     */
    override fun onTrimChanged(minValue: Long, maxValue: Long) = Unit

    override fun onPlaybackStart() {
        viewModel.applyPendingSeek()
    }

    override fun onSplitMarkersChanged(newMarkersMs: List<Long>) {
        // The list is copied into an ArrayList before being stored under this saved-state key.
        viewModel.savedStateHandle["KEY_SPLIT_MARKERS"] = ArrayList(newMarkersMs)
    }

    override fun onSplitMarkerSelected(index: Int) {
        // The index is saved under its own key, next to the marker list.
        viewModel.savedStateHandle["KEY_SELECTED_SPLIT_MARKER_INDEX"] = index
    }

    override fun getEditText(): EditText? = binding?.edtPieceName

    override fun getPlaybackView(): AudioEditPlaybackView? = binding?.playbackView

    override fun getToolbarView(): AudioEditToolbarView? = binding?.toolbarView

    companion object {
        const val INITIAL_VALUE = 0
    }
}
