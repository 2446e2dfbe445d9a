/*
 * Echo screen on top of the shared audio edit base: the two circular dials and four arrow buttons
 * write delay and volume into the view model, and collectors write the view model's values back to
 * the dials. Holding an arrow runs one repeating job, kept in repeatJob, which is replaced on each
 * press and cancelled on release. Apply hands off to AudioEchoClickListener, and Revert runs the
 * revert step in the view model's scope.
 */
package com.solrilin.podcastmaker.ui.audioedit.echo

import android.os.Bundle
import android.view.MotionEvent
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.solrilin.podcastmaker.customViews.audioedit.AudioEditPlaybackView
import com.solrilin.podcastmaker.customViews.audioedit.AudioEditToolbarView
import com.solrilin.podcastmaker.databinding.FragmentAudioEchoBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.tankery.lib.circularseekbar.CircularSeekBar
import unnamed.AudioEchoClickListener
import unnamed.EchoDelayTouchListener
import unnamed.audioEchoStep
import unnamed.revertEchoCoroutine

/**
 * Adds an echo: the delay (100-900 ms) and the volume of the first repeat (0.1-0.9) are set with
 * the dials or by holding the arrows; Apply previews it, Revert drops the preview.
 */
@AndroidEntryPoint
class AudioEchoFragment : Hilt_AudioEchoFragment<FragmentAudioEchoBinding>(
    FragmentAudioEchoBinding::class.java
) {
    override val viewModel by viewModels<AudioEchoViewModel>()

    /**
     * The running hold-to-repeat job, if any; at most one exists at a time.
     */
    private var repeatJob: Job? = null

    override fun setUpAudioEditView(bundle: Bundle?) {
        val binding = binding ?: return
        // The dial runs from 0 to 900, but values under 100 are raised on change: a drag to 40
        // sets a delay of 100 ms.
        binding.delaySeekbar.max = MAX_DELAY.toFloat()
        binding.volumeSeekbar.max = MAX_VOLUME_PERCENT.toFloat()
        binding.delaySeekbar.setOnSeekBarChangeListener(SeekBarListener { viewModel.setDelay(it.toInt().coerceIn(MIN_DELAY, MAX_DELAY)) })
        // Dial percent clamped to 10-90, then turned into a fraction: 55 becomes 0.55, and 5 is
        // raised to 10 and becomes 0.1.
        binding.volumeSeekbar.setOnSeekBarChangeListener(SeekBarListener {
            viewModel.setVolume(it.coerceIn(MIN_VOLUME_PERCENT.toFloat(), MAX_VOLUME_PERCENT.toFloat()) / 100f)
        })

        binding.imgDelayUp.setOnTouchListener(EchoDelayTouchListener(this, binding))
        // The volume arrows pass fine = true, the delay arrows false; inc picks the direction.
        // Returning true consumes the touch, so the later ACTION_UP and ACTION_CANCEL still reach
        // this view.
        binding.imgDelayDown.setOnTouchListener { v, event -> onRepeatTouch(false, false, v as ImageView, event.action); true }
        binding.imgVolumeUp.setOnTouchListener { v, event -> onRepeatTouch(true, true, v as ImageView, event.action); true }
        binding.imgVolumeDown.setOnTouchListener { v, event -> onRepeatTouch(true, false, v as ImageView, event.action); true }

        binding.playback.setOnApplyClickListener(AudioEchoClickListener(this))
        binding.playback.setOnRevertClickListener {
            // Launched in the view model's scope, so the revert runs to its end even if the
            // fragment's view goes away.
            viewModel.viewModelScope.launch { viewModel.revertEchoCoroutine() }
        }

        // The stored values are written back to the dials; volume is scaled back to percent, so
        // 0.3 shows as 30.
        collectWhenStarted(viewModel.delay) { this.binding?.delaySeekbar?.progress = it.toFloat() }
        collectWhenStarted(viewModel.volume) { this.binding?.volumeSeekbar?.progress = it * 100f }
        collectWhenStarted(viewModel.hasEchoFile) { this.binding?.playback?.setEnableClickRevert(it) }
    }

    /**
     * Holding an arrow keeps changing the value (faster the longer it is held) until it is
     * released.
     */
    fun onRepeatTouch(fine: Boolean, inc: Boolean, v: ImageView, action: Int) {
        // Only press, release and cancel matter; moves and other actions are ignored.
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                v.isPressed = true
                // Any earlier loop is cancelled first, so two loops never change the value at
                // once.
                repeatJob?.cancel()
                repeatJob = viewLifecycleOwner.lifecycleScope.launch { audioEchoStep(fine, inc, viewModel) }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v.isPressed = false
                // Cancelling on release or cancel stops the value from changing as soon as the
                // finger leaves.
                repeatJob?.cancel()
                repeatJob = null
            }
        }
    }

    override fun getEditText(): EditText? = binding?.edtPieceName

    override fun getPlaybackView(): AudioEditPlaybackView? = binding?.playback

    override fun getToolbarView(): AudioEditToolbarView? = binding?.toolbar

    /**
     * Adapts the circular dial's listener to a single callback that fires only for user changes,
     * not for progress set from the collectors.
     */
    private class SeekBarListener(private val onUserChange: (Float) -> Unit) :
        CircularSeekBar.OnCircularSeekBarChangeListener {
        override fun onProgressChanged(circularSeekBar: CircularSeekBar, progress: Float, fromUser: Boolean) {
            if (fromUser) onUserChange(progress)
        }

        override fun onStopTrackingTouch(seekBar: CircularSeekBar) = Unit

        override fun onStartTrackingTouch(seekBar: CircularSeekBar) = Unit
    }

    companion object {
        const val INITIAL_VALUE = 0
        /**
         * Delay range in milliseconds and volume range in percent; the dials are clamped to these.
         */
        private const val MIN_DELAY = 100
        private const val MAX_DELAY = 900
        private const val MIN_VOLUME_PERCENT = 10
        private const val MAX_VOLUME_PERCENT = 90
    }
}
