package unnamed

import android.widget.SeekBar
import com.solrilin.podcastmaker.ui.audioedit.equalizer.AudioEqualizerFragment

/**
 * Listener of one band's seek bar: a user change writes the band's new gain (progress is in
 * hundredths of a dB above minGain) into the shown band list in saved state.
 */
fun seekBarChangeListener(
    fragment: AudioEqualizerFragment,
    bands: List<EqualizerBand>,
    index: Int
): SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Programmatic setProgress calls are ignored, so restoring the bar writes no gain back.
        if (!fromUser) return
        val band = bands[index]
        // For example, minGain -15 and progress 1250 give -15 + 12.5 = -2.5 dB.
        fragment.viewModel.setBandGain(index, band.minGain + progress / 100f)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
}
