package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One equalizer band: its centre frequency in Hz and its gain in dB within minGain..maxGain.
 */
@Parcelize
data class EqualizerBand(
    val frequency: Int,
    val gain: Float,
    val minGain: Float,
    val maxGain: Float
) : Parcelable
