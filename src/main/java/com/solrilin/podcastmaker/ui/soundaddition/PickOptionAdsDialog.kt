/*
 * Dialog offering to unlock a sound either by watching an ad or by subscribing; each button passes
 * the choice to the hosting activity, which must implement OptionListener, and then closes the
 * dialog.
 */
package com.solrilin.podcastmaker.ui.soundaddition

import android.os.Bundle
import com.solrilin.podcastmaker.base.BaseDialogFragment
import com.solrilin.podcastmaker.databinding.DialogPickOptionAdsBinding
import unnamed.SoundAddition

class PickOptionAdsDialog :
    BaseDialogFragment<DialogPickOptionAdsBinding>(DialogPickOptionAdsBinding::class.java) {
    interface OptionListener {
        fun onWatchAdsClicked(sound: SoundAddition?)
        fun onSubscribeClicked()
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // The sound must be passed in the arguments under ARG_SOUND, otherwise this cast fails.
        val sound: SoundAddition = arguments?.get("ARG_SOUND") as SoundAddition
        binding?.watchAdsBtn?.setOnClickListener {
            (activity as OptionListener?)?.onWatchAdsClicked(sound)
            dismiss()
        }
        binding?.subscribeBtn?.setOnClickListener {
            (activity as OptionListener?)?.onSubscribeClicked()
            dismiss()
        }
    }

    companion object {
         const val DEFAULT_VALUE = 0

    }
}
