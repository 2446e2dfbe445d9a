/*
 * Shared screen logic for the audio edit fragments: a subclass supplies the view model and its
 * edit text, playback and toolbar views, and setupViews wires them together. Input goes one way
 * into the view model (play, pause, seek, skip, rename, done, quit), and state comes back through
 * collectWhenStarted, which collects only while the view is at least started. Playback is paused
 * in onPause and stopped before done or quit, and a loading dialog is shown or dismissed as the
 * loading and error flows change.
 */
package com.solrilin.podcastmaker.ui.audioedit

import android.os.Bundle
import android.widget.EditText
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.base.BaseFragment
import com.solrilin.podcastmaker.customViews.audioedit.AudioEditPlaybackView
import com.solrilin.podcastmaker.customViews.audioedit.AudioEditToolbarView
import com.solrilin.podcastmaker.ui.commondialog.QuitEditAlertDialog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import unnamed.BaseAudioEditViewModel
import unnamed.ExtensionsKt

/**
 * Base of the five audio edit screens: wires the toolbar (close asks through QuitEditAlertDialog,
 * done saves), the playback controls, the piece name and the view model's events.
 */
abstract class BaseAudioEditFragment<T : ViewBinding>(bindingClass: Class<T>) :
    BaseFragment<T>(bindingClass), QuitEditAlertDialog.QuitListener {

    /**
     * Each subclass supplies its own view model; every listener and collector below goes through
     * it.
     */
    abstract val viewModel: BaseAudioEditViewModel

    abstract fun setUpAudioEditView(bundle: Bundle?)

    abstract fun getEditText(): EditText?

    abstract fun getPlaybackView(): AudioEditPlaybackView?

    abstract fun getToolbarView(): AudioEditToolbarView?

    override fun setupViews(savedInstanceState: Bundle?) {
        // The subclass sets up its own views before the base wires the shared ones, so its
        // bindings exist when the collectors below start.
        setUpAudioEditView(savedInstanceState)
        // Initial data is loaded only on first creation; after a recreation the view model keeps
        // its state, and loading again would overwrite it.
        if (savedInstanceState == null) {
            viewModel.initAudioEditData()
        }

        getToolbarView()?.setOnCloseClickListener {
            QuitEditAlertDialog.newInstance(getString(R.string.quit_audio_editing_message))
                .show(childFragmentManager, QuitEditAlertDialog::class.java.simpleName)
        }
        // Playback is stopped before saving starts.
        getToolbarView()?.setOnDoneClickListener {
            viewModel.stopPlayback()
            viewModel.doneEdit()
        }

        getPlaybackView()?.let { playbackView ->
            playbackView.setOnPlayClickListener {
                // One button toggles between pause and play from the current position.
                if (viewModel.isPlayingFlow.value) viewModel.pausePlayback() else viewModel.playFromCurrentPosition()
            }
            playbackView.setOnBack5sClick {
                // Clamped at zero: at 3200 ms, 3200 - 5000 = -1800, so it seeks to 0.
                viewModel.seekTo((viewModel.currentPlayPosition.value - SKIP_MILLIS).coerceAtLeast(0L))
            }
            playbackView.setOnSkip5sClick {
                // Clamped at the piece length: at 58000 ms of a 60000 ms piece, 58000 + 5000 =
                // 63000, so it seeks to 60000.
                viewModel.seekTo((viewModel.currentPlayPosition.value + SKIP_MILLIS).coerceAtMost(viewModel.duration))
            }
            playbackView.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Only user drags seek; progress set by the position collector below arrives
                    // with fromUser false and would otherwise feed back into seekTo.
                    if (fromUser) viewModel.seekTo(progress.toLong())
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

                override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
            })
        }

        // Every edit of the name field is written into the view model's state as text, an empty
        // string when null.
        getEditText()?.doAfterTextChanged { viewModel.filePathState.value = it?.toString().orEmpty() }

        // setText runs only when the text differs, since setText fires doAfterTextChanged again
        // and would reset the cursor on every keystroke.
        collectWhenStarted(viewModel.filePathFlow) { name ->
            getEditText()?.let { if (it.text.toString() != name) it.setText(name) }
        }
        collectWhenStarted(viewModel.isPlayingFlow) { isPlaying ->
            getPlaybackView()?.setImgPlayResource(if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play)
        }
        // combine emits a new pair whenever either the position or the duration changes, so the
        // bar and both labels stay in step.
        collectWhenStarted(combine(viewModel.currentPlayPosition, viewModel.durationFlow, ::Pair)) { (position, duration) ->
            getPlaybackView()?.run {
                // The max is set before the progress because a SeekBar clamps progress to its
                // current max.
                setPlaySeekbarMax(duration.toInt())
                setPlaySeekbarProgress(position.toInt())
                setPlaybackCurrentPositionContent(ExtensionsKt.formatMillis(position, TIME_PATTERN))
                setPlaybackDurationContent(ExtensionsKt.formatMillis(duration, TIME_PATTERN))
            }
        }
        collectWhenStarted(viewModel.back5sEnabled) { getPlaybackView()?.setEnableBack5s(it) }
        collectWhenStarted(viewModel.skip5sEnabled) { getPlaybackView()?.setEnableSkip5s(it) }
        // The loading dialog is shown while either flow is true and dismissed once both are false.
        collectWhenStarted(combine(viewModel.loadingEventsFlow, viewModel.errorEventsFlow) { a, b -> a || b }) {
            showLoading(it)
        }
        collectWhenStarted(viewModel.errorMessagesFlow) { showToast(it) }
        collectWhenStarted(viewModel.infoMessagesFlow) { showToast(it) }
        // A quit event closes the whole host activity, not just this fragment.
        collectWhenStarted(viewModel.quitEventsFlow) { activity?.finish() }
    }

    /**
     * Pausing here keeps audio from playing on once the screen leaves the foreground.
     */
    override fun onPause() {
        viewModel.pausePlayback()
        super.onPause()
    }

    /**
     * Called by QuitEditAlertDialog once the user confirms leaving: playback stops before the view
     * model runs its quit step.
     */
    override fun onQuit() {
        viewModel.stopPlayback()
        viewModel.quitAudioEdit()
    }

    /**
     * Must be called after the view exists, since viewLifecycleOwner throws before that;
     * collection restarts at each start, is cancelled at each stop and ends with the view.
     */
    fun <V> collectWhenStarted(flow: Flow<V>, action: (V) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { action(it) }
            }
        }
    }

    /**
     * Looks the dialog up by tag, so repeated true values show only one dialog and repeated false
     * values dismiss nothing.
     */
    private fun showLoading(show: Boolean) {
        val tag = AudioEditLoadingFragment::class.java.simpleName
        val shown = childFragmentManager.findFragmentByTag(tag) as AudioEditLoadingFragment?
        if (show && shown == null) {
            // Progress is reset to 0 before showing, so a new dialog does not open with the last
            // run's percentage.
            viewModel.progressState.value = 0
            // showNow commits at once, so a call straight after this finds the dialog by its tag.
            AudioEditLoadingFragment().showNow(childFragmentManager, tag)
        } else if (!show && shown != null) {
            // Allowing state loss keeps the dismissal from throwing if the state has already been
            // saved.
            shown.dismissAllowingStateLoss()
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * Step of the back and skip buttons, in milliseconds.
         */
        private const val SKIP_MILLIS = 5000L
        private const val TIME_PATTERN = "mm:ss"
    }
}
