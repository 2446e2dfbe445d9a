/*
 * Shows a loading dialog that cannot be cancelled, displaying the parent audio-edit fragment's
 * progress as a bar and a percentage text. setupViews borrows the view model from the parent
 * fragment and collects its progressFlow only while the view is at least STARTED. onStart attaches
 * a key listener to the dialog before calling super.
 */
package com.solrilin.podcastmaker.ui.audioedit

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.databinding.FragmentAudioEditLoadingBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import unnamed.AudioEditKeyListener
import unnamed.BaseAudioEditViewModel

@AndroidEntryPoint
class AudioEditLoadingFragment : Hilt_AudioEditLoadingFragment<FragmentAudioEditLoadingBinding>(FragmentAudioEditLoadingBinding::class.java) {
    lateinit var viewModel: BaseAudioEditViewModel

    override fun setupViews(savedInstanceState: Bundle?) {
        isCancelable = false
        // The parent fragment must be a BaseAudioEditFragment; otherwise this cast throws.
        viewModel = (parentFragment as BaseAudioEditFragment<*>).viewModel
        val flow = viewModel.progressFlow
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts when it
            // returns, so stopped views get no updates.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { progress ->
                    binding?.progressBar?.progress = progress
                    // The binding is null-checked because it may be gone when a late emission
                    // arrives.
                    binding?.progressText?.text = getString(R.string.percentage_format, progress)
                }
            }

        }
    }

    override fun onStart() {
        // The dialog exists by onStart, so the key listener can be attached here.
        dialog?.setOnKeyListener(AudioEditKeyListener(this))
        super.onStart()
    }

    companion object {
        const val PLACEHOLDER_ID = 0
    }
}
